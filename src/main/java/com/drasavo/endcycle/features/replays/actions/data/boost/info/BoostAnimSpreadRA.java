/*
 * Snapshots a particle effect's spread width, spread height and speed scale. Update copies them
 * from the live effect, and apply sets them on the effect the player passes in.
 */
package com.drasavo.endcycle.features.replays.actions.data.boost.info;

import com.drasavo.endcycle.ParticleEffect;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.boost.BoostAnimInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;

/**
 * Equality and hash cover only the three recorded floats.
 */
@EqualsAndHashCode(callSuper = false)
public class BoostAnimSpreadRA extends BoostAnimInfoRA {
    public float speed;
    public float xSpread;
    public float ySpread;

    public BoostAnimSpreadRA() {
    }

    public BoostAnimSpreadRA(long id, ParticleEffect object) {
        super(id, object);
    }

    @Override
    public void apply(ReplayPlayer player, ParticleEffect object) {
        object.setSpreadWidth(xSpread);
        object.setSpreadHeight(ySpread);
        object.setSpeedScale(speed);
    }

    /**
     * Returns a snapshot bound to the same id and effect; its fields stay zero until update runs.
     */
    @Override
    public BoostAnimSpreadRA createNext() {
        return new BoostAnimSpreadRA(id, object);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        xSpread = object.getSpreadWidth();
        ySpread = object.getSpreadHeight();
        speed = object.getSpeedScale();
    }
}
