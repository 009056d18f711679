/*
 * Tracks a particle sprite's highlighted flag and horizontal push. update copies both from the
 * live sprite into public fields, and apply writes them back onto a sprite during playback.
 */
package com.drasavo.endcycle.features.replays.actions.data.particle.info;

import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.particle.BattleParticleInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;

/**
 * Lombok builds equals and hashCode from this class's own fields, shadow and fadeOut.
 */
@EqualsAndHashCode
public class BattleParticleMiscRA extends BattleParticleInfoRA {
    public BattleParticleMiscRA() { }

    public BattleParticleMiscRA(long id, ParticleSprite object) { super(id, object); }

    @Override
    public void update(ReplayRecorder recorder) {
        shadow = object.isHighlighted();
        fadeOut = object.getHorizontalPush();
    }

    @Override
    public void apply(ReplayPlayer p, ParticleSprite object) {
        object.setHighlighted(shadow);
        object.setHorizontalPush(fadeOut);
    }

    @Override
    public BattleParticleInfoRA createNext() {
        // The next instance keeps the same id and sprite, but its fields hold defaults until
        // update runs.
        return new BattleParticleMiscRA(id, object);
    }

    public boolean shadow;
    public float fadeOut;
}
