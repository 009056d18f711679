/*
 * Carries the active, pulsate and flicker flags of an OverlayEffect. update reads them from one
 * effect, apply writes all three back onto another, and isDifferent compares them against a live
 * effect.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.attachedparticle;

import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;

public class AttachedParticleInfo extends ScreenObjectInfo<OverlayEffect, OverlayEffect> {

    public boolean active;
    public boolean pulsate;
    public boolean flicker;

    @Override
    public void update(OverlayEffect object) {
        this.active = object.isActive();
        this.pulsate = object.isPulsate();
        this.flicker = object.isFlicker();
    }

    @Override
    public void apply(OnlineClientGameScreen onlineClientGameScreen, OverlayEffect object, float time) {
        object.setActive(active);
        object.setPulsate(pulsate);
        object.setFlicker(flicker);
    }

    @Override
    public boolean isDifferent(OverlayEffect object) {
        return ((active != object.isActive()) || (flicker != object.isFlicker()));
    }
}
