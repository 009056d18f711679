/*
 * Snapshots three emitter values. Update reads spark size and the X and Y drift, and apply writes
 * them back in the same pairing. CreateNext gives a fresh snapshot for the same emitter.
 */
package com.drasavo.endcycle.features.replays.actions.data.dissolving.info;

import com.drasavo.endcycle.ParticleEmitter;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.dissolving.DissolvingParticlesInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
public class DissolvingParticlesSpeedRA extends DissolvingParticlesInfoRA {
    /**
     * Speed maps to spark size, and speedRangeX and speedRangeY map to drift X and Y. The initial
     * 7, 70 and 70 hold until update overwrites them, including on a fresh createNext result.
     */
    public float speed = 7;
    public float speedRangeX = 70;
    public float speedRangeY = 70;

    public DissolvingParticlesSpeedRA() {
    }

    public DissolvingParticlesSpeedRA(long id, ParticleEmitter object) {
        super(id, object);
    }

    @Override
    public void apply(ReplayPlayer player, ParticleEmitter object) {
        object.setSparkSize(speed);
        object.setDriftX(speedRangeX);
        object.setDriftY(speedRangeY);
    }

    @Override
    public DissolvingParticlesSpeedRA createNext() {
        return new DissolvingParticlesSpeedRA(id, object);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        speed = object.getSparkSize();
        speedRangeX = object.getDriftX();
        speedRangeY = object.getDriftY();
    }
}
