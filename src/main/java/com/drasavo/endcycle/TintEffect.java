/*
 * Timed tint on an effect object. start hands a shifter and duration to the effect, update counts
 * the time down and forwards each frame to the shifter, and stop ends it early or at expiry. While
 * remainingTime is above zero, getTint returns the shifter's colour; otherwise it returns white.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.objects.tint.TintShifter;

/**
 * An effect to tint an EffectObject
 */
public class TintEffect {
    public final EffectObject owner;
    public TintShifter shifter;

    public float remainingTime;

    public TintEffect(EffectObject owner) {
        this.owner = owner;
    }

    public void setRemainingTime(float time) {
        this.remainingTime = time;
    }

    public TintShifter getShifter() {
        return shifter;
    }

    public float getRemainingTime() {
        return remainingTime;
    }

    public Color getTint() {
        // Activity is decided by remainingTime alone, not by whether a shifter is set.
        return isActive() ? shifter.getTint() : Color.WHITE;
    }

    public void stop() {
        // Zeroing the time first makes isActive false before the shifter is told to stop and then
        // cleared.
        remainingTime = 0;
        if (this.shifter != null) {
            this.shifter.stop(owner);
        }
        this.shifter = null;
    }

    public void start(TintShifter shifter, float duration) {
        // A running tint is stopped first, so its shifter gets its stop call before being
        // replaced.
        if (isActive()) {
            stop();
        }
        // A null shifter still stops any running tint but leaves the effect inactive.
        if (shifter != null) {
            this.remainingTime = duration;
            this.shifter = shifter;
            this.shifter.start(owner, duration);
        }
    }

    public void update(float delta) {
        // For example, with 0.5 left and delta 0.3, the shifter updates with 0.2 left. The next
        // 0.3 step reaches −0.1 and stops instead, so the shifter gets no update on the frame it
        // expires.
        if (remainingTime > 0) {
            remainingTime -= delta;
            if (remainingTime <= 0) {
                stop();
            } else {
                shifter.update(owner, delta);
            }
        }
    }

    public boolean isActive() {
        return remainingTime > 0;
    }
}
