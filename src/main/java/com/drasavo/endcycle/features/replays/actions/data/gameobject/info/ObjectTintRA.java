/*
 * Records a sprite's tint colour into a per-instance CColor during update and hands that colour to
 * the sprite's setColor on replay. createNext gives a new snapshot for the same id and sprite.
 */
package com.drasavo.endcycle.features.replays.actions.data.gameobject.info;

import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.ObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.utils.CColor;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
public class ObjectTintRA extends ObjectInfoRA {
    /**
     * Each instance owns its own CColor, and update fills it in place through set instead of
     * replacing the reference.
     */
    public CColor tint = new CColor();

    public ObjectTintRA() {
    }

    public ObjectTintRA(long id, SpriteEntity object) {
        super(id, object);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        tint.set(object.getColor2());
    }

    @Override
    public void apply(ReplayPlayer player, SpriteEntity object) {
        object.setColor(tint);
    }

    @Override
    public ObjectInfoRA createNext() {
        return new ObjectTintRA(id, object);
    }

}
