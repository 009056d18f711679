package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.engine.objects.flickers.types.TintFlickerer;
import com.drasavo.endcycle.engine.objects.tint.TintShifter;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.CColor;

/**
 * Base for drawable effects that pair a PatchworkSprite timer with a color, a tint effect, a
 * shader stack and an optional clip rectangle.
 */
public abstract class EffectObject extends BaseScreenObject implements Named {
    public CColor color = new CColor(1, 1, 1, 1);

    public PatchworkSprite timer;
    public float scaleX;
    public float scaleY;
    public float originX;
    public float originY;
    public TintEffect tintManager;
    public final ShaderStack shaders;
    public float totalTime;
    public float progress;
    public Rectangle bounds;

    {
        tintManager = new TintEffect(this);
        shaders = new ShaderStack();
        scaleY = 1;
        scaleX = 1;
    }

    @Override
    /// Updates the tint effect, then advances the timer.
    public void update(float delta) {
        if (tintManager != null) {
            tintManager.update(delta);
        }
        advanceTimer(delta);
    }

    /**
     * Does nothing unless the batch is mid-draw. Clip, shaders and timer drawing nest in that
     * order, and each end call undoes its begin in reverse.
     */
    public final void draw(DrawBatch batch, float x, float y, float offsetX, float offsetY, float scaleX, float scaleY) {
        if (batch == null || !batch.isDrawing()) {
            return;
        }

        beginClip(batch, offsetX, offsetY);

        shaders.begin(batch);

        // The caller's scale multiplies this object's own scale. For example, 2 times 1.5 draws at
        // 3, and the origin is scaled by that combined factor.
        float m = scaleX * getScaleX();
        float n = scaleY * getScaleY();
        float drawX = offsetX + (x + getOriginX() * m);
        float drawY = offsetY + (y + getOriginY() * n);
        drawTimer(batch, drawX, drawY, m, n, getRenderColor());

        shaders.end(batch);

        endClip(batch);
    }

    /**
     * The clip rectangle is shifted by the draw offset only. With no bounds set, nothing is
     * clipped, and endClip then skips endClip as well.
     */
    public void beginClip(DrawBatch batch, float x, float y) {
        Rectangle bounds = this.bounds;
        if (bounds != null) {
            batch.beginClip(bounds.x + x, bounds.y + y, bounds.width, bounds.height);
        }
    }

    public void endClip(DrawBatch batch) {
        if (bounds != null) {
            batch.endClip();
        }
    }

    public void addTint(TintShifter tint, float time) {
        tintManager.start(tint, time);
    }

    public void addShader(ShaderType type) {
        shaders.add(BaseScreen.getAssets(), type);
    }

    public void drawTimer(DrawBatch batch, float x, float y, float scaleX, float scaleY, Color color) {
        if (timer != null) {
            timer.draw(batch, x, y, scaleX, scaleY, color);
        }
    }

    /**
     * Assigning the same sprite again returns early, so the cached totalTime and progress are not
     * recomputed.
     */
    public PatchworkSprite setTimer(PatchworkSprite sprite) {
        if (timer != sprite) {
            timer = sprite;
            syncTimer();
        }
        return sprite;
    }

    public PatchworkSprite setTimerById(ID id) {
        return setTimer(PatchworkFactory.copy(id));
    }

    @Override
    public String getName() {
        return null;
    }

    public void setColor(Color tint) {
        color.set(tint == null ? Color.WHITE : tint);
    }

    public void setAlpha(float alpha) {
        color.a = alpha;
    }

    public void resetColor() {
        setTint(1, 1, 1, 1);
    }

    public void clearTints() {
        tintManager.stop();
    }

    /**
     * Speed is read as a multiplier of the timer's duration. Zero or a negative speed is ignored,
     * which avoids dividing by zero.
     */
    public void setSpeed(float speed) {
        if (speed > 0 && timer != null) {
            timer.setSpeed(timer.getDuration() / speed);
        }
    }

    public void setColor(CColor color) {
        this.color = color;
    }

    public boolean isTinting() {
        return tintManager.isActive();
    }

    public TintShifter addFlicker(float duration, float min, float max, float speed, float frequency) {
        TintFlickerer flickerer = new TintFlickerer(min, max, speed, frequency);
        tintManager.start(flickerer, duration);
        return flickerer;
    }

    /**
     * Returns true only when the timer exists and reports isComplete.
     */
    public boolean isAnimationFinished() {
        return timer != null && timer.isComplete();
    }

    /**
     * Each channel is clamped to 0..2, so values above 1 can brighten the color.
     */
    public void setTint(float r, float g, float b, float a) {
        color.r = MathUtils.clamp(r, 0, 2);
        color.g = MathUtils.clamp(g, 0, 2);
        color.b = MathUtils.clamp(b, 0, 2);
        color.a = MathUtils.clamp(a, 0, 2);
    }

    public boolean hasState(EmptyMarker key) {
        return timer != null && timer.hasState(key);
    }

    public boolean isState(EmptyMarker key) {
        return timer != null && timer.isCurrentKey(key);
    }

    /**
     * syncTimer runs only after a successful transition, so the cached values follow the new
     * state.
     */
    public boolean setState(EmptyMarker key) {
        if (timer != null && timer.tryTransition(key)) {
            syncTimer();
            return true;
        }
        return false;
    }

    public TintEffect getTintManager() {
        return tintManager;
    }

    public void resetAnimation() {
        if (timer != null) {
            timer.resetTime();
        }
    }

    /**
     * syncTimer runs even without a timer, which zeroes totalTime and progress.
     */
    public void advanceTimer(float delta) {
        if (timer != null) {
            timer.advance(delta);
        }
        syncTimer();
    }

    /**
     * totalTime and progress are copied from the timer's scaled width and height after updateSize.
     */
    public void syncTimer() {
        if (timer != null) {
            timer.updateSize();
            totalTime = timer.getScaledWidth();
            progress = timer.getScaledHeight();
        } else {
            progress = 0;
            totalTime = 0;
        }
    }

    /// Calculates the blended color to draw by combining the normal color with any animated tint effect.
    public CColor getRenderColor() {
        Color tintColor = tintManager.getTint();
        CColor tintedColor = ColorScheme.tempColor;
        tintedColor.r = color.r * tintColor.r;
        tintedColor.g = color.g * tintColor.g;
        tintedColor.b = color.b * tintColor.b;
        tintedColor.a = color.a * tintColor.a;
        return tintedColor;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getOriginY() {
        return originY;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getOriginX() {
        return originX;
    }

    public EffectObject setScaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public float getRed() {
        return color.r;
    }

    public float getAlpha() {
        return color.a;
    }

    public EffectObject setOriginX(float originX) {
        this.originX = originX;
        return this;
    }

    public float getBlue() {
        return color.b;
    }

    public float getGreen() {
        return color.g;
    }

    public EffectObject setOriginY(float originY) {
        this.originY = originY;
        return this;
    }

    public EffectObject setScaleY(float scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    public PatchworkSprite getTimer() {
        return timer;
    }

    public CColor getColor2() {
        return color;
    }

    public ShaderStack getShaders() {
        return shaders;
    }

    public EffectObject setTintManager(TintEffect e) {
        tintManager = e;
        return this;
    }

    public float getWidth() {
        return totalTime;
    }

    public float getHeight() {
        return progress;
    }

    public EffectObject setBounds(Rectangle bounds) {
        this.bounds = bounds;
        return this;
    }

    public Rectangle getBounds() {
        return bounds;
    }
}
