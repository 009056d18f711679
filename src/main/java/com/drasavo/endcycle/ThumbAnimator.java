/*
 * Animates a menu element opening and closing by scaling the batch transform around the element's
 * centre, widening it first and then growing its height. show starts the opening at a random
 * speed, stop reverses it, and update moves progress toward 1 or 0 each frame. Drawing code must
 * call begin before drawing the element and end after it, with no state change in between, because
 * end restores the saved matrix only when begin replaced it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;

public class ThumbAnimator {
    public final MenuElement target;
    /**
     * 0 means closed and 1 fully open.
     */
    public       float       progress;
    public       float       speed;
    public       boolean     active;
    /**
     * Batch matrix saved by begin for end to restore.
     */
    public Matrix4 savedMatrix = new Matrix4();
    public Matrix4 workMatrix = new Matrix4();

    public ThumbAnimator(MenuElement target) {
        this.target = target;
    }

    public void setProgress(float progress) { this.progress = progress; }

    public void update(float deltaT) {
        // Progress grows only while active and the target is absent or not hidden. It always stays
        // within 0..1.
        if (active && (target == null || !target.isEffectivelyHidden())) {
            progress = Math.min(progress + speed * deltaT, 1f);
        } else {
            progress = Math.max(progress - speed * deltaT, 0f);
        }
    }

    public void show() {
        // Only a closed animator gets a random start; a value below 0 delays visible growth, e.g.
        // -0.4 at speed 8 takes 0.05 s to reach 0.
        progress = progress == 0f
                ? MathUtils.random(-0.4f, 0.4f)
                : progress;
        // At 7 to 8 units per second, a full opening from 0 takes about 0.125 to 0.14 s.
        speed           = MathUtils.random(7f, 8f);
        active          = true;
    }

    public void stop() { active = false; }

    public boolean isVisible() {
        // Still visible while closing, until progress falls back to 0.
        return active || progress > 0;
    }

    /**
     * Needs a non-null target; the five-argument form works without one.
     */
    public void begin(DrawBatch batch, float xOff, float yOff) {
        begin(batch,
                target.computeX() + xOff,
                target.computeY() + yOff,
                target.getWidth(),
                target.getHeight()
        );
    }

    public void begin(DrawBatch batch, float x, float y, float width, float height) {
        // The transform is touched only mid-transition. end uses the same test, so state must
        // not change between the two calls.
        if (active ? progress < 1f : progress > 0f) {
            // Width is full from progress 0.5 on; height stays 0.1 below 0.5 and rises to 1.0 at
            // progress 1 (0.5 × 1.8 + 0.1).
            float   xScale  = MathUtils.clamp(progress * 2f, 0f, 1f);
            float   yScale  = Math.max(progress - .5f, 0f) * 1.8f + 0.1f;
            float   offsetx = 0f;
            float   offsety = 0f;
            if (xScale > 0) {
                float centreX = x + width * .5f;
                // Scaling comes before the translation, so the offset is in scaled units: with
                // centre 100 and xScale 0.5 the offset is 100, and (100 + 100) × 0.5 = 100 keeps
                // the centre fixed. A zero scale skips this step and avoids dividing by zero.
                offsetx = centreX / xScale - centreX;
            }
            if (yScale > 0) {
                float centreY = y + height * .5f;
                offsety = centreY / yScale - centreY;
            }
            savedMatrix.set(batch.getTransformMatrix());
            workMatrix.set(savedMatrix);
            workMatrix.scale(xScale, yScale, 1);
            workMatrix.translate(offsetx, offsety, 0);
            batch.setTransformMatrix(workMatrix);
        }
    }

    public boolean isComplete() {
        return active ? progress == 1f : progress == 0f;
    }

    public void end(DrawBatch batch) {
        if (active ? progress < 1 : progress > 0) {
            batch.setTransformMatrix(savedMatrix);
        }
    }
}
