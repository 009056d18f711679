/*
 * Captures an OverlayEffect's attachment, drawable, placement and animation flags into public
 * fields and rebuilds an equivalent effect on the client. The capturing constructor reads the
 * source effect. create looks up the attached entity by its transferred id, loads and tints the
 * drawable, and copies the settings onto a new effect. applyPostInit then sets the active flag,
 * which create leaves alone.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.attachedparticle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.Assets2;
import com.drasavo.endcycle.AttachedEffect;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.ScreenElement;
import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;
import com.drasavo.endcycle.features.online.OnlineUtils;
import com.drasavo.endcycle.utils.ID;

public class AttachedParticleCreator extends ScreenObjectCreator<OverlayEffect> {

    /**
     * Transferred-object id of the entity that carries the effect, as returned by
     * OnlineUtils.getObjectId. create looks it up on the client screen.
     */
    public Long attached;
    public ID drawable;
    public Color drawableColor;
    public boolean active;
    public boolean flicker;
    public boolean pulsate;
    public boolean removeOnFinished;
    public AttachedEffect transition;
    public float x;
    public float y;
    public int hAlign;
    public int vAlign;
    /**
     * Read with getAddComparisonKey and written back with setAddComparisonKey.
     */
    public float comparisonKey;
    public float scaleX;
    public float scaleY;

    public AttachedParticleCreator() {
    }

    /**
     * Reached through the manager's constructor reference. Each field mirrors one getter of the
     * source effect, and the drawable is split into its ID and its tint.
     */
    public AttachedParticleCreator(OverlayEffect overlayEffect) {
        this.attached = OnlineUtils.getObjectId(overlayEffect.getAttached());
        this.drawable = overlayEffect.getDrawable().getId();
        this.drawableColor = overlayEffect.getDrawable().getTint();
        this.transition = overlayEffect.getTransition();
        this.flicker = overlayEffect.isFlicker();
        this.pulsate = overlayEffect.isPulsate();
        this.active = overlayEffect.isActive();
        this.removeOnFinished = overlayEffect.isRemoveOnFinished();
        this.x = overlayEffect.getX();
        this.y = overlayEffect.getY();
        this.hAlign = overlayEffect.getHAlign();
        this.vAlign = overlayEffect.getVAlign();
        this.comparisonKey = overlayEffect.getAddComparisonKey();
        this.scaleX = overlayEffect.getScaleX();
        this.scaleY = overlayEffect.getScaleY();
    }

    @Override
    public void applyPostInit(OverlayEffect object, float time) {
        object.setActive(active);
    }

    @Override
    public OverlayEffect create(OnlineClientGameScreen onlineClientGameScreen, float time) {
        // If the id resolves to nothing, or to an object that is not a BattleEntity, the
        // instanceof test fails and create returns null instead of an effect.
        ScreenElement attachedGameObject = onlineClientGameScreen.getTransferredObject(attached);
        if (attachedGameObject instanceof BattleEntity) {
            BattleEntity attachedEntity = (BattleEntity) attachedGameObject;

            // The drawable is fetched by its ID and given the captured tint before the new effect
            // wraps it.
            Drawable drawable = Assets2.getInstance().getDrawable(this.drawable);
            drawable.setTint(drawableColor);

            OverlayEffect overlayEffect = new OverlayEffect(attachedEntity, drawable, removeOnFinished);
            overlayEffect.setTransition(transition);
            overlayEffect.setPulsate(pulsate);
            overlayEffect.setFlicker(flicker);
            overlayEffect.setX(x);
            overlayEffect.setY(y);
            overlayEffect.setHAlign(hAlign);
            overlayEffect.setVAlign(vAlign);
            overlayEffect.setScaleX(scaleX);
            overlayEffect.setScaleY(scaleY);
            overlayEffect.setAddComparisonKey(comparisonKey);

            return overlayEffect;
        }
        return null;
    }
}
