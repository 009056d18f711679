/*
 * Produces a decaying screen shake offset. start sets the strength and duration, and each update
 * advances the elapsed time and the blend progress; once progress reaches 1 a new random target is
 * chosen and the offset moves from the last target toward it. A NaN progress means idle, and the
 * offsets then read zero.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;

public class ScreenShake {

    public float scaleX;
    public float scaleY;
    public float duration;
    public float elapsed;

    /**
     * NaN marks idle; any number from 0 to 1 is the blend between previousOffset and targetOffset.
     */
    public float progress = Float.NaN;
    public float previousOffsetX;
    public float previousOffsetY;
    public float targetOffsetX;
    public float targetOffsetY;

    public void start(float scaleX, float scaleY, float duration) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.duration = duration;
        this.elapsed = 0;

        // Starts the first move right away; elapsed is already zero, so the first target uses full
        // strength.
        this.pickNewTarget();
    }

    public float getOffsetX() {
        return Float.isNaN(progress) ? 0 : MathUtils.lerp(previousOffsetX, targetOffsetX, progress);
    }

    public float getOffsetY() {
        return Float.isNaN(progress) ? 0 : MathUtils.lerp(previousOffsetY, targetOffsetY, progress);
    }

    public boolean isActive() {
        return duration > 0;
    }

    public void pickNewTarget() {
        if (!isActive() && targetOffsetX == 0 && targetOffsetY == 0) { // Do not generate a random target while inactive, and return to default rendering position in case we stopped while target was not default offset
            progress = Float.NaN;
        } else {
            // Each new move starts from the last target, so the offset path stays continuous.
            progress = 0;
            previousOffsetX = targetOffsetX;
            previousOffsetY = targetOffsetY;
            // This local shadows the progress field, so the field stays at 0 while the local holds
            // the strength.
            float progress = getProgress();
            // Squaring makes the shake fade faster near the end: halfway through, 0.5 becomes
            // 0.25, giving a distance between 0.175 and 0.25 times the scale, with a random sign.
            progress = progress * progress;
            // Once the shake has ended but the last target is not zero, getProgress returns 0, so
            // this target is zero and the offset eases back to rest before the next call goes
            // idle.
            targetOffsetX = MathUtils.random(progress, 0.7f * progress) * scaleX * MathUtils.randomSign();
            targetOffsetY = MathUtils.random(progress, 0.7f * progress) * scaleY * MathUtils.randomSign();
        }
    }

    public void reset() {
        scaleX = 0;
        scaleY = 0;
        // elapsed is left as is; setting duration to 0 is enough to make isActive false.
        duration = 0;
    }

    public void update(float delta) {
        if (elapsed < duration) {
            elapsed += delta;
            if (elapsed >= duration) {
                // Ends the shake on the frame the elapsed time passes duration.
                this.reset();
            }
        }

        if (!Float.isNaN(progress) && progress < 1) {
            // One move takes 0.01 seconds of delta; at a 60 fps delta of about 0.0167, progress
            // passes 1 in a single update, so a new target is picked each frame.
            progress += delta * 100;
            if (progress >= 1) {
                this.pickNewTarget();
            }
        }
    }

    public float getProgress() {
        // Fraction of the shake still left: 1 at start, falling to 0 as elapsed reaches duration.
        return isActive() ? 1 - elapsed / duration : 0;
    }

}
