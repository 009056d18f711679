/*
 * Draws a drawable over an attached sprite, following its position, flip, layer, hidden state and
 * sort order. update advances animState and, when removeOnFinished is set, deactivates the overlay
 * once the drawable's animation duration has passed; remove then reports true after any transition
 * is done. init activates the overlay and starts the transition, dispose clears both, and the
 * screen lifecycle callbacks pass to NotificationHooks.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.graphics.Drawable;

/**
 * Attaches an render effect to a {@link SpriteEntity}.
 */
public class OverlayEffect implements ScreenElement {
    /**
     * Fixed at construction; with false the overlay stays active until dispose or
     * setActive(false).
     */
    public final boolean removeOnFinished;
    /**
     * Read by draw, getComparisonKey, getLayer, isHidden and remove, so it must be set before any
     * of them runs; the one-argument constructor leaves it null, and the BattleEntity constructor
     * does not set it itself.
     */
    public SpriteEntity attached;

    public boolean flicker, pulsate;

    public float scaleX = 1f, scaleY = 1f;
    public float x, y;
    public float animState;
    /**
     * Added to the attached sprite's comparison key, so by default the overlay sorts 2 below it.
     */
    public float addComparisonKey = -2.0f;

    public final Color tint = new Color(Color.WHITE);
    public Drawable drawable;
    public boolean active;

    /**
     * Both are passed on to setRange; hAlign is negated when the attached sprite is flipped on x.
     */
    public int hAlign = 0;
    public int vAlign = 0;
    public AttachedEffect transition;

    public OverlayEffect(boolean removeOnFinished) {
        this.removeOnFinished = removeOnFinished;
    }

    public OverlayEffect(SpriteEntity attached, Drawable drawable, boolean removeOnFinished) {
        this.attached = attached;
        this.drawable = drawable;
        this.removeOnFinished = removeOnFinished;
    }

    /**
     * The entity attaches the overlay to itself, or to the sprite it is carried by.
     */
    public OverlayEffect(BattleEntity attached, Drawable drawable, boolean removeOnFinished) {
        this.drawable = drawable;
        this.removeOnFinished = removeOnFinished;
        attached.attachEffect(this);
    }

    @Override
    public void dispose() {
        // With the transition cleared, remove returns true at once after dispose.
        this.active = false;
        this.transition = null;
    }

    @Override
    public void draw(DrawBatch tr, float aX, float aY) {
        final float dx = this.attached.getPosX();
        // The anchor is the sprite's x and its vertical middle; the x offset is mirrored when the
        // sprite is flipped.
        final float dy = this.attached.getPosY() + this.attached.getHeight() * 0.5f;
        if (this.flicker) {
            // Each draw call picks new tints from 0.8 to 1 per channel, so the flicker changes on
            // every draw.
            this.drawable.setTintR(MathUtils.random(0.8f, 1f));
            this.drawable.setTintG(MathUtils.random(0.8f, 1f));
            this.drawable.setTintB(MathUtils.random(0.8f, 1f));
        }
        if (this.pulsate)
            this.drawable.setTintA(MathUtils.random(0.6f, 1.0f) * Interpolations.triangleEase(3f));
        final int offX = this.hAlign * (this.attached.isFlipX() ? -1 : 1);
        final float txScaleX = this.attached.isFlipX() ? -this.scaleX : this.scaleX;

        // animState is passed as setMaxWidth, and the transition may adjust the builder before the
        // drawable is drawn with it.
        final LabelBuilder us = FontDraw.lookup(tr)
                .setPosition(aX + dx + (this.attached.isFlipX() ? -this.x : this.x), aY + dy + this.y)
                .setMaxWidth((double) this.animState)
                .setScaleXY(txScaleX, this.scaleY)
                .setRange(offX, this.vAlign)
                .setTint(tint);
        if (this.transition != null)
            this.transition.draw(us);
        us.draw(this.drawable);
    }

    public float getAddComparisonKey() {
        return addComparisonKey;
    }

    public float getAnimState() {
        return animState;
    }

    public SpriteEntity getAttached() {
        return attached;
    }

    @Override
    public float getComparisonKey() {
        return attached.getComparisonKey() + this.addComparisonKey;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getHAlign() {
        return hAlign;
    }

    @Override
    public byte getLayer() {
        return attached.getLayer();
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public Color getTint() {
        return tint;
    }

    public AttachedEffect getTransition() {
        return transition;
    }

    public int getVAlign() {
        return vAlign;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public void init(BaseScreen screen) {
        this.active = true;
        if (this.transition != null)
            this.transition.start(this);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFlicker() {
        return flicker;
    }

    @Override
    public boolean isHidden() {
        return this.attached.isHidden();
    }

    public boolean isPulsate() {
        return pulsate;
    }

    public boolean isRemoveOnFinished() {
        return removeOnFinished;
    }

    @Override
    public boolean remove() {
        // Inactive with no transition, or with a finished one, means done; otherwise the answer
        // comes from the attached sprite's own remove.
        if (!this.active && (this.transition == null || this.transition.isDone()))
            return true;
        return this.attached.remove();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAddComparisonKey(float addComparisonKey) {
        this.addComparisonKey = addComparisonKey;
    }

    public void setAnimState(float animState) {
        this.animState = animState;
    }

    public void setAttached(SpriteEntity attached) {
        this.attached = attached;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setFlicker(boolean flicker) {
        this.flicker = flicker;
    }

    public void setHAlign(int hAlign) {
        this.hAlign = hAlign;
    }

    public void setPulsate(boolean pulsate) {
        this.pulsate = pulsate;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setTransition(AttachedEffect transition) {
        this.transition = transition;
    }

    public void setVAlign(int vAlign) {
        this.vAlign = vAlign;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public void update(float elapsedGameTime) {
        if (this.transition != null)
            this.transition.update(elapsedGameTime);
        // Example: a drawable with animation duration 0.5 updated in 0.2 steps reaches 0.6 on the
        // third update, and the overlay turns inactive.
        this.animState += elapsedGameTime;
        if (this.active && this.removeOnFinished && this.animState >= this.drawable.getAnimationDuration())
            this.active = false;
    }

    @Override
    public String getName() {
        // The name and the hide, resize and show callbacks all go to NotificationHooks with this
        // overlay.
        return NotificationHooks.getName(this);
    }

    @Override
    public void hide(BaseScreen renderTransition) {
        NotificationHooks.hide(this, renderTransition);
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        NotificationHooks.resize(this, orientation, width, height);
    }

    @Override
    public void show(BaseScreen renderTransition) {
        NotificationHooks.show(this, renderTransition);
    }
}
