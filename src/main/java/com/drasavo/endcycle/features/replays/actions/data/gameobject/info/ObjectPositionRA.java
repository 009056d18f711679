/*
 * Records and replays a sprite's position. Update copies the tracked sprite's X and Y into public
 * fields, and apply writes them onto whichever sprite the player passes in. createNext starts a
 * fresh snapshot for the same id and sprite.
 */
package com.drasavo.endcycle.features.replays.actions.data.gameobject.info;

import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.ObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;

/**
 * Equality covers only x and y, so two snapshots at the same coordinates are equal whatever their
 * ids.
 */
@EqualsAndHashCode(callSuper = false)
public class ObjectPositionRA extends ObjectInfoRA {
    public float x, y;

    public ObjectPositionRA() {
    }

    public ObjectPositionRA(long id, SpriteEntity object) {
        super(id, object);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        x = object.getPosX();
        y = object.getPosY();
    }

    @Override
    public void apply(ReplayPlayer player, SpriteEntity object) {
        object.setPosX(x);
        object.setPosY(y);
    }

    @Override
    public ObjectInfoRA createNext() {
        return new ObjectPositionRA(id, object);
    }

}
