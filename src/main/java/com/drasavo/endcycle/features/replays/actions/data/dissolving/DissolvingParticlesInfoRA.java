/*
 * Base for dissolving-particle snapshots bound to an emitter. Subclasses capture and restore its
 * state, createNext must return the same subtype, and remove delegates to the emitter's remove.
 */
package com.drasavo.endcycle.features.replays.actions.data.dissolving;

import com.drasavo.endcycle.ParticleEmitter;
import com.drasavo.endcycle.features.replays.actions.data.InfoRA;

public abstract class DissolvingParticlesInfoRA extends InfoRA<ParticleEmitter> {
    public DissolvingParticlesInfoRA() {
    }

    public DissolvingParticlesInfoRA(long id, ParticleEmitter object) {
        super(id, object);
    }

    @Override
    public abstract DissolvingParticlesInfoRA createNext();

    @Override
    public boolean remove() {
        return object.remove();
    }
}
