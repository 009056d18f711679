/*
 * Describes one animation for loading: an id, a name, a playback speed, a libGDX play mode and an
 * ordered list of frames, with Lombok @Data generating accessors, equals, hashCode and toString
 * from these fields.
 */
package com.drasavo.endcycle.engine.graphics.data;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.EqualsPreparable;
import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@KeepClass
@Data
public class DrawableData implements EqualsPreparable, Identifiable {

    public ID id;
    public String name;
    public double speed = 1;
    public Animation.PlayMode playMode = Animation.PlayMode.NORMAL;

    public List<DrawableFrameData> frames = new ArrayList<>();

    public boolean canEqual(Object o) {
        return o instanceof DrawableData;
    }

    @Override
    public void prepareEquals() {
        EqualsHelper.prepare(this);
    }

    @Override
    public Object getModId() {
        return id;
    }

    /**
     * A null id prints as "null - name", because string concatenation turns null into that text.
     */
    public String getDataName() {
        return id + " - " + name;
    }
}
