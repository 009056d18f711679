/*
 * Draws a lagging copy of an owner sprite entity, offset by a trailing position held in two spring
 * objects, one per axis. Each update retargets both springs at the owner's position, advances any
 * that are not settled and clamps them to within tolerance of the target. Drawing happens only
 * while a spring is unsettled or a delay is set, and the frame time is pushed back by the delay
 * plus an amount that grows with the X stretch. Removal is requested once the owner is gone or
 * removed, or once the follower has moved and settled again while active.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.utils.CColor;

import lombok.Getter;

public class DampedFollower implements ScreenElement {

    /**
     * Null is allowed; with no owner the element neither updates nor draws and asks for removal.
     */
    public SpriteEntity owner;

    public boolean active;

    @Getter
    public float offsetX;

    @Getter
    public float offsetY;

    /**
     * Subtracted from the owner's animation time; any nonzero value keeps the element drawing even
     * when both springs are settled.
     */
    public float delay;

    @Getter
    public final float tolerance;

    /**
     * Multiplies the owner's alpha when drawing and also raises the sort key.
     */
    public final float alpha;

    public NumberFormatter springX;

    public NumberFormatter springY;

    /**
     * Set on construction, cleared by init and set again by update whenever a spring is unsettled;
     * remove checks it so a freshly initialized follower is not removed before it has trailed.
     */
    public boolean moving;

    public DampedFollower(SpriteEntity owner, float decay, float tolerance, float alpha) {
        this.tolerance = tolerance;
        this.alpha = alpha;

        springX = new NumberFormatter(Math.abs(decay));
        springY = new NumberFormatter(Math.abs(decay));

        // The springs must exist before this call, because setOwner snaps them to the owner's
        // position so the follower starts with no lag.
        setOwner(owner);
        moving = true;
    }

    public void setDelay(float delay) {
        this.delay = delay;
    }

    public SpriteEntity getOwner() {
        return owner;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    @Override
    public void draw(DrawBatch batch, float startX, float startY) {
        // The sprite is read before the null check on owner, so a null owner yields no sprite
        // and the check below returns.
        PatchworkSprite sprite = owner != null ? owner.getTimer() : null;

        if (owner == null || (springX.isSettled() && springY.isSettled() && delay == 0) || sprite == null) {
            return;
        }

        Rectangle bounds = owner.getBounds();
        if (bounds != null) {
            batch.clipRect(bounds.x + startX, bounds.y + startY, bounds.width, bounds.height);
        }

        boolean hasShader = owner.getShaders().getShader() != ShaderType.DEFAULT;
        if (hasShader) {
            owner.getShaders().begin(batch);
        }

        // Flip turns the scale negative for mirrored drawing, while the spring offsets below use
        // its absolute value.
        float hScale = owner.getScaleX() * (owner.isFlipX() ? -1 : 1);
        float vScale = owner.getScaleY() * (owner.isFlipY() ? -1 : 1);

        float originX = offsetX + owner.getOriginX() + springX.getValue() * Math.abs(hScale);
        float originY = offsetY + owner.getOriginY() + springY.getValue() * Math.abs(vScale);
        float drawX = originX + startX;
        float drawY = originY + startY;

        // Only the X spring feeds the frame lag; after update clamps it, diff is at most
        // tolerance, so normalized lies in 0..1. For example tolerance 4 and diff 2 give 0.5,
        // which delays the frame by another 0.05.
        float min = Math.min(this.springX.getValue(), this.springX.getTarget());
        float max = Math.max(this.springX.getValue(), this.springX.getTarget());
        float diff = max - min;
        float normalized = diff / tolerance;

        // The frame lags behind further the more the spring is stretched
        double delayedTime = Math.max(0.0, sprite.getTime() - delay - 0.1f * normalized);
        CColor mulColor = owner.getColor2().mulAlpha(owner.getAlpha() * alpha);
        sprite.drawFrame(batch, drawX, drawY, hScale, vScale, delayedTime, sprite.getFrame(), sprite.getFrameIndex(), mulColor);
        if (hasShader) {
            owner.getShaders().end(batch);
        }

        if (bounds != null) {
            batch.resetClip();
        }
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getSpringY() {
        return springY.getValue();
    }

    @Override
    public float getComparisonKey() {
        // Sorts just after the owner; with alpha 0.5 the key is the owner's plus 0.6.
        return this.owner.getComparisonKey() + 0.1f + alpha;
    }

    @Override
    public byte getLayer() {
        return owner.getLayer();
    }

    @Override
    public String getName() {
        return NotificationHooks.getName(this);
    }

    public boolean isActive() {
        return active;
    }

    public void syncSprings() {
        if (owner != null) {
            this.springX.setTarget(owner.getPosX());
            this.springX.snapToTarget();
            this.springY.setTarget(owner.getPosY());
            this.springY.snapToTarget();
        }
    }

    @Override
    public void init(BaseScreen baseScreen) {
        moving = false;
        setOwner(owner);
    }

    @Override
    public void hide(BaseScreen screen) {
        NotificationHooks.hide(this, screen);
    }

    @Override
    public boolean isHidden() {
        return NotificationHooks.isHidden(this);
    }

    @Override
    public boolean remove() {
        // Removal is requested with no owner or once the owner itself reports removal.
        if (owner == null || owner.remove()) {
            return true;
        }
        return active && moving && springX.isSettled() && springY.isSettled();
    }

    @Override
    public void resize(Input.Orientation orientation, int visX, int visY) {
        NotificationHooks.resize(this, orientation, visX, visY);
    }

    @Override
    public void show(BaseScreen screen) {
        NotificationHooks.show(this, screen);
    }

    @Override
    public void dispose() {}

    @Override
    public void update(float delta) {
        if (owner != null) {
            springX.setTarget(owner.getPosX());
            if (!this.springX.isSettled()) {
                this.moving = true;
                this.springX.update(delta);
                // Keeps the trail within tolerance of the owner: target 10 with tolerance 3 turns
                // a value of 15 into 13.
                this.springX.setValue(MathUtils.clamp(springX.getValue(), this.springX.getTarget() - tolerance, this.springX.getTarget() + tolerance));
            }

            springY.setTarget(this.owner.getPosY());
            if (!this.springY.isSettled()) {
                this.moving = true;
                this.springY.update(delta);
                this.springY.setValue(MathUtils.clamp(springY.getValue(), this.springY.getTarget() - tolerance, this.springY.getTarget() + tolerance));
            }
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSpeedX(float speed) {
        // Negative speeds are made positive, as the constructor does with decay.
        this.springX.setSpeed(Math.abs(speed));
    }

    public void setSpeedY(float speed) {
        this.springY.setSpeed(Math.abs(speed));
    }

    public float getSpringX() {
        return this.springX.getValue();
    }

    public float getAlpha() {
        return alpha;
    }

    public void setOwner(SpriteEntity owner) {
        this.owner = owner;
        syncSprings();
    }
}
