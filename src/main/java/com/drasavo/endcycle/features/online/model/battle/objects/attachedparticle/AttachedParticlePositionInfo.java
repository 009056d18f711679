/*
 * Carries an OverlayEffect's x and y between effects. update copies them out, apply writes them
 * back, and isDifferent reports when either coordinate no longer matches.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.attachedparticle;

import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;

public class AttachedParticlePositionInfo extends ScreenObjectInfo<OverlayEffect, OverlayEffect> {
    public float x;
    public float y;

    @Override
    public void update(OverlayEffect object) {
        this.x = object.getX();
        this.y = object.getY();
    }

    @Override
    public void apply(OnlineClientGameScreen onlineClientGameScreen, OverlayEffect object, float time) {
        object.setX(x);
        object.setY(y);
    }

    @Override
    public boolean isDifferent(OverlayEffect object) {
        // Uses exact float comparison, so any change in either coordinate, however small, counts
        // as a difference.
        return (x != object.getX() || y != object.getY());
    }
}
