/*
 * Binds an OverlayEffect to the attached-particle creator, passed as a constructor reference, and
 * to two info objects: one for flags and one for position.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.attachedparticle;

import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectManager;

public class AttachedParticleManager extends ScreenObjectManager<OverlayEffect, OverlayEffect> {

    public AttachedParticleManager(OverlayEffect object) {
        super(object, AttachedParticleCreator::new, new AttachedParticleInfo(), new AttachedParticlePositionInfo());
    }

    @Override
    public boolean removeClientObject() {
        return true;
    }
}
