/*
 * Records and replays a sprite's X and Y scale. Update reads both factors from the tracked sprite,
 * and apply sets them on the sprite the player supplies. createNext yields a fresh snapshot bound
 * to the same id and sprite.
 */
package com.drasavo.endcycle.features.replays.actions.data.gameobject.info;

import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.ObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
public class ObjectScaleRA extends ObjectInfoRA {
    public float xScale, yScale;

    public ObjectScaleRA() {
    }

    public ObjectScaleRA(long id, SpriteEntity object) {
        super(id, object);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        xScale = object.getScaleX();
        yScale = object.getScaleY();
    }

    @Override
    public void apply(ReplayPlayer player, SpriteEntity object) {
        object.setScaleX(xScale);
        object.setScaleY(yScale);
    }

    /**
     * The new instance keeps xScale and yScale at 0 until its own update runs.
     */
    @Override
    public ObjectInfoRA createNext() {
        return new ObjectScaleRA(id, object);
    }


}
