package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.graphics.Drawable;

/**
 * A fading sprite particle that drifts and can fall.
 */
public class Spark implements ScreenElement {

    /**
     * One static tint shared by every spark; draw overwrites its alpha each call, so it is only
     * valid during that call.
     */
    public static final Color sharedTint = new Color(Color.WHITE);
    /** The offset we're to render at */
    public float offsetX, offsetY;
    /** Sprite.*/
    public Drawable sprite;
    public float fadeRate, driftX, driftY;
    /** Alpha we fade from.*/
    public float alpha;
    public byte layer;
    public boolean applyGravity;
    public float comparisonKey;

    public Spark() {
    }

    /**
     * Notifies the engine as to how this is sequenced.
     * @param comparisonKey the comparison key.
     */
    public void setComparisonKey(float comparisonKey) {
        this.comparisonKey = comparisonKey;
    }

    /**
     * Draw Spark's sprite using the given offsets.
     * @param canvas  the batch.
     * @param gameOffsetX  offset to apply to each sprite.
     * @param gameOffsetY  offset to apply to each sprite.
     */
    @Override
    public void draw(DrawBatch canvas, float gameOffsetX, float gameOffsetY) {
        // Alpha may start above 1, so it is clamped here and the sprite stays fully opaque until
        // alpha drops below 1.
        sharedTint.a = Math.min(alpha, 1.0f);
        this.sprite.draw(canvas, gameOffsetX + this.offsetX, gameOffsetY + this.offsetY, 1f, 1f, 0d, 0, 0, sharedTint);
    }

    /**
     * @return the comparison key.
     */
    @Override
    public float getComparisonKey() {
        return comparisonKey;
    }

    /**
     * @return the layer associated with this instance.
     */
    @Override
    public byte getLayer() {
        return this.layer;
    }

    /**
     * @return true once the spark has faded out.
     */
    @Override
    public boolean remove() {
        // Strictly below zero, so a spark at exactly 0 lasts one more update.
        return this.alpha < 0f;
    }

    /** Deltas the state of this Spark.
     * @param deltaTime  the amount of time elapsed since last frame.*/
    @Override
    public void update(float deltaTime) {
        advance(deltaTime, applyGravity);
    }

    public void setLayer(byte layer) {
        this.layer = layer;
    }

    /**
     * Set fade rate, and positional drift.
     * @param sprite  the sprite.
     * @param fadeRate  the fade rate:  alpha per second.
     * @param driftX  X drift : pixels per second.
     * @param driftY  Y drift : pixels per second.
     * @return this instance.
     */
    public Spark setupSpark(Drawable sprite, float fadeRate, float driftX, float driftY) {
        this.offsetX = 0f;
        this.offsetY = 0f;
        this.sprite = sprite;
        this.fadeRate = fadeRate;
        this.driftX = driftX;
        this.driftY = driftY;
        // Starting alpha of 2 to 4 gives each spark a random time at full opacity. At fadeRate 2,
        // alpha 3 stays opaque for 1 second and is removed after 1.5 seconds.
        this.alpha = MathUtils.random(2f, 4f);
        return this;
    }

    public Spark setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        return this;
    }

    /**
     * Alters the state, based on elapsed time.  Alpha will be reduced by fade
     * rate, and the spark will be translated by the drift distance, both of
     * which will be multiplied by delta time.
     * @param deltaTime  the delta time since last frame.
     * @param fall  true if we should apply gravity.
     */
    public void advance(float deltaTime, boolean fall) {
        // Alpha and position use the drift from before this frame's gravity; gravity only changes
        // the next frame's movement.
        this.alpha -= (fadeRate * deltaTime);
        this.offsetX += (driftX * deltaTime);
        this.offsetY += (driftY * deltaTime);

        if (fall) {
            // Gravity of 150 pixels per second squared, pulling toward negative Y.
            driftY -= (deltaTime * 150);
        }
    }

    @Override
    public void dispose() {
        NotificationHooks.dispose(this);
    }

    @Override
    public String getName() {
        return NotificationHooks.getName(this);
    }

    @Override
    public void hide(BaseScreen currentScreen) {
        NotificationHooks.hide(this, currentScreen);
    }

    @Override
    public void init(BaseScreen currentScreen) {
        NotificationHooks.init(this, currentScreen);
    }

    @Override
    public boolean isHidden() {
        return NotificationHooks.isHidden(this);
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        NotificationHooks.resize(this, orientation, width, height);
    }

    @Override
    public void show(BaseScreen currentScreen) {
        NotificationHooks.show(this, currentScreen);
    }
}
