/*
 * Snapshots an emitter's spread, comparison key and reverse flag. Update copies them from the live
 * emitter and apply restores them, while createNext produces a blank snapshot bound to the same id
 * and emitter.
 */
package com.drasavo.endcycle.features.replays.actions.data.dissolving.info;

import com.drasavo.endcycle.ParticleEmitter;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.dissolving.DissolvingParticlesInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;

/**
 * Lombok builds equals and hashCode from these four fields alone.
 */
@EqualsAndHashCode(callSuper = false)
public class DissolvingParticlesSpreadRA extends DissolvingParticlesInfoRA {
    public float spreadX;
    public float spreadY;
    public float comparisonKey;
    /**
     * Holds the emitter's isReverse value and is written back through setReverse.
     */
    public boolean gravity;

    public DissolvingParticlesSpreadRA() {
    }

    public DissolvingParticlesSpreadRA(long id, ParticleEmitter object) {
        super(id, object);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        spreadX = object.getSpreadX();
        spreadY = object.getSpreadY();
        comparisonKey = object.getComparisonKey();
        gravity = object.isReverse();
    }

    @Override
    public void apply(ReplayPlayer player, ParticleEmitter object) {
        object.setSpreadX(spreadX);
        object.setSpreadY(spreadY);
        object.setComparisonKey(comparisonKey);
        object.setReverse(gravity);
    }

    @Override
    public DissolvingParticlesSpreadRA createNext() {
        return new DissolvingParticlesSpreadRA(id, object);
    }
}
