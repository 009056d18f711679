/*
 * Syncs four ParticleSprite values under names that differ from the sprite's own: fadeOut maps to
 * horizontal push, fadeTimer to vertical push, shadow to highlighted and appearTimer to hide time.
 * update reads these values from a sprite, apply writes them into a target sprite, and isDifferent
 * compares the stored values with a sprite.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.particle;

import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;

public class BattleParticleInfo extends ScreenObjectInfo<ParticleSprite, ParticleSprite> {
    public float fadeOut;
    public float fadeTimer;

    public boolean shadow;

    public float appearTimer;

    public float getAppearTimer() {
        return appearTimer;
    }

    public float getFadeOut() {
        return fadeOut;
    }

    public float getFadeTimer() {
        return fadeTimer;
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setAppearTimer(float appearTimer) {
        this.appearTimer = appearTimer;
    }

    public void setFadeOut(float fadeOut) {
        this.fadeOut = fadeOut;
    }

    public void setFadeTimer(float fadeTimer) {
        this.fadeTimer = fadeTimer;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    @Override
    public void apply(OnlineClientGameScreen gameScreen, ParticleSprite gameObject, float messageTimeSent) {
        gameObject.setHorizontalPush(fadeOut);
        gameObject.setVerticalPush(fadeTimer);
        gameObject.setHighlighted(shadow);
        gameObject.setHideTime(appearTimer);
    }

    @Override
    public boolean isDifferent(ParticleSprite gameObject) {
        // Only horizontal push and the highlight flag are compared. For example, a sprite whose
        // vertical push moves from 2 to 3 while the other two values stay the same returns false.
        return (fadeOut != gameObject.getHorizontalPush()) ||
                (shadow != gameObject.isHighlighted());
    }

    @Override
    public void update(ParticleSprite gameObject) {
        this.shadow = gameObject.isHighlighted();
        this.fadeOut = gameObject.getHorizontalPush();
        this.fadeTimer = gameObject.getVerticalPush();
        this.appearTimer = gameObject.getHideTime();
    }
}
