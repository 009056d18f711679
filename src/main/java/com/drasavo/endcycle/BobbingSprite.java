/*
 * Draws a sprite that waits a random delay, then fades in and out while drifting vertically for a
 * random lifetime, staying transparent otherwise. update drives both timers and the alpha, and
 * isAnimationDone also waits for both timers to reach their maximum.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class BobbingSprite extends DrawableState {

    /**
     * Vertical drift per unit of delta; when rising is true the sign is negated, so y decreases.
     */
    public static final float MOVE_SPEED = 30;
    public BoundedFloat delay, lifetime;
    public boolean rising;

    public BobbingSprite(AnimatedDrawable sprite, float x, float y, boolean up) {
        super(sprite);
        // Each sprite gets its own random delay and lifetime, so a group of sprites does not pulse
        // in step.
        delay = new BoundedFloat(MathUtils.random(0,0.4f));
        lifetime = new BoundedFloat(MathUtils.random(0.2f,0.6f));
        setPositions(x, y);
        setHAlign(0);
        setVAlign(0);
        setRising(up);
        // Starts fully transparent; update sets the alpha every frame.
        setTintA(0);
    }

    public void setRising(boolean bool) {
        this.rising = bool;
    }

    @Override
    public boolean isAnimationDone() {
        return super.isAnimationDone() && lifetime.atMax() && delay.atMax();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // Because || short-circuits, the lifetime only advances when delay.increase returns false.
        // Alpha is forced to 0 when the delay call returns true or the lifetime call returns
        // false.
        if (delay.increase(delta) || !lifetime.increase(delta)) {
            setTintA(0);
        } else {
            // For lifetime fraction p, alpha = 1 - |2p - 1|: p = 0.25 gives 0.5, p = 0.5 gives 1,
            // p = 1 gives 0.
            setTintA(1 - Math.abs(lifetime.getPercentage() * 2 - 1));
            setYPos(getYPos() + delta * MOVE_SPEED * (rising ? -1 : 1));
        }
    }
}
