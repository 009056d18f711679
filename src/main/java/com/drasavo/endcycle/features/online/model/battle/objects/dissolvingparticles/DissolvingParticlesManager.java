/*
 * Registers a ParticleEmitter with the screen-object manager base, passing
 * DissolvingParticlesCreator's copying constructor as the creator factory; removeClientObject
 * answers false.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.dissolvingparticles;

import com.drasavo.endcycle.ParticleEmitter;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectManager;

public class DissolvingParticlesManager extends ScreenObjectManager<ParticleEmitter, ParticleEmitter> {
    public DissolvingParticlesManager(ParticleEmitter gameObject) {
        super(gameObject, DissolvingParticlesCreator::new);
    }

    @Override
    public boolean removeClientObject() {
        return false;
    }
}
