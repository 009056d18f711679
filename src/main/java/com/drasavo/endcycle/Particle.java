package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.graphics.Drawable;

/**
 * A single particle that moves and fades out over time.
 *
 */
public class Particle {
    /**
     * Shared by every particle and overwritten on each draw, so the drawable must use it before
     * the next particle's draw sets it.
     */
    public static final Color TINT = new Color();

    /**
     * Graphic to be drawn.
     */
    public Drawable drawable;
    /**
     * Time alive.
     */
    public float age;
    /**
     * Rate at which the particle ages.
     */
    public float speed;
    /**
     * Particle location.
     */
    public float x, y;
    /**
     * Velocity after being spawned.
     */
    public float velocityX, velocityY;

    /**
     * Initializes the particle using the supplied values.
     * @param drawable  New graphical representation.
     * @param posX      X-origin of the particle.
     * @param posY      Y-origin of the particle.
     * @param velX      X-velocity of the particle.
     * @param velY      Y-velocity of the particle.
     */
    public void init(Drawable drawable, float posX, float posY, float velX, float velY) {
        this.drawable = drawable;
        x = posX;
        y = posY;
        velocityX = velX;
        velocityY = velY;
        age = 0f;
        // Lifetime ends at age 1.2, so a particle lives between 0.75 s (speed 1.6) and 1 s (speed
        // 1.2).
        speed = MathUtils.random(1.2f, 1.6f);
    }

    /**
     * Moves the particle in the direction using its velocity.
     * @param delta Time since last frame in seconds.
     * @return      {@code false} once the particle's lifetime is over.
     */
    public boolean advance(float delta) {
        age += speed * delta;
        x += velocityX * delta;
        y += delta * velocityY;
        return age < 1.2f;
    }

    /**
     * Draws the particle on screen.
     * @param batch Graphics to draw with.
     * @param posX  X-offset to draw at.
     * @param posY  Y-offset to draw at.
     */
    public void draw(DrawBatch batch, float posX, float posY) {
        // Alpha stays 1 until age 0.2, then falls linearly and reaches 0 at age 1.2, when advance
        // returns false. Example: age 0.7 gives alpha 0.5.
        TINT.set(1f, 1f, 1f, 1f - Math.max(0f, age - 0.2f));
        drawable.draw(batch, posX + x, posY + y, TINT);
    }
}
