/*
 * Binds a ParticleEffect to BoostAnimCreator through a constructor reference, and registers no
 * info objects alongside it.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.boostanim;

import com.drasavo.endcycle.ParticleEffect;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectManager;

public class BoostAnimManager extends ScreenObjectManager<ParticleEffect, ParticleEffect> {

    public BoostAnimManager(ParticleEffect object) {
        super(object, BoostAnimCreator::new);
    }

}
