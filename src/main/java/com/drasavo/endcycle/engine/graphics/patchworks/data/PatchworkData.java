/*
 * Holds one patchwork definition: its ID, name, default state, state list and customizables, with
 * Lombok generating accessors, equals and hashCode. create passes the whole object to
 * PatchworkFactory2.createPatchwork to build a sprite. getModId and getId both return the same id
 * field.
 */
package com.drasavo.endcycle.engine.graphics.patchworks.data;

import com.drasavo.endcycle.EmptyMarker;
import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.EqualsPreparable;
import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.PatchworkFactory2;
import com.drasavo.endcycle.PatchworkSprite;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.custom.Customizable;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@KeepClass
public class PatchworkData implements Identifiable, Identifiable2, EqualsPreparable {

    @Tagged2
    public ID id;
    public String name;
    public EmptyMarker defaultState;
    public List<PatchworkStateData> states = new ArrayList<>();
    public boolean keepUncustomized;
    public List<Customizable> customizables = new ArrayList<>();

    public PatchworkSprite create() {
        return PatchworkFactory2.createPatchwork(this);
    }

    public String getDataName() {
        // The id's string form, then " - ", then the name; a null name gives "null" after the
        // separator.
        return id + " - " + name;
    }

    @Override
    public Object getModId() {
        return id;
    }

    @Override
    public ID getId() {
        return id;
    }

    @Override
    public void prepareEquals() {
        EqualsHelper.prepare(this);
    }
}
