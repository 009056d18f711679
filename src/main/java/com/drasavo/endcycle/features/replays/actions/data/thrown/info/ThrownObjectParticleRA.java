/*
 * Records a grenade's particle drawables along with a timer and two per-axis values, and restores
 * them together during playback. update samples the live grenade, and apply passes all four to
 * setDrawablesWithTimer in one call.
 */
package com.drasavo.endcycle.features.replays.actions.data.thrown.info;

import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.Grenade;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.thrown.ThrownObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import java.util.List;

import lombok.EqualsAndHashCode;

/**
 * Lombok builds equals and hashCode from the four fields declared here only, leaving out the
 * inherited id and object.
 */
@EqualsAndHashCode(callSuper = false)
public class ThrownObjectParticleRA extends ThrownObjectInfoRA {

    public float particleTimer, particleSpeedX, particleSpeedY;
    public List<DrawableId> particles;

    public ThrownObjectParticleRA() {
    }

    public ThrownObjectParticleRA(final long id, final Grenade grenade) {
        super(id, grenade);
    }

    @Override
    public void update(final ReplayRecorder recorder) {
        this.particleTimer = this.object.getTimerMax();
        this.particleSpeedX = this.object.getOffsetX();
        this.particleSpeedY = this.object.getOffsetY();
        this.particles = this.object.getDrawables();
    }

    @Override
    public void apply(final ReplayPlayer replay, final Grenade grenade) {
        grenade.setDrawablesWithTimer(this.particles, this.particleSpeedX, this.particleSpeedY, this.particleTimer);
    }

    /**
     * The new record shares id and grenade but holds zeros and a null list until update fills it.
     */
    @Override
    public ThrownObjectParticleRA createNext() {
        return new ThrownObjectParticleRA(this.id, this.object);
    }

}
