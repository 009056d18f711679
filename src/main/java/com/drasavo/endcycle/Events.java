/*
 * Static vibration helpers gated by one global flag. Every vibration goes through vibrate, which
 * converts seconds to whole milliseconds for libGDX's Input.vibrate.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;

/**
 * Device vibration for game events (hits, camera shakes) and a short tick when the player changes a
 * selection; all of it only while the vibrations setting is on.
 */
public class Events {
    /**
     * The flag is static, so it is shared by all callers, and it starts on.
     */
    public static boolean vibrationEnabled = true;

    public static boolean isVibrationEnabled() {
        return vibrationEnabled;
    }

    public static void setVibrationEnabled(boolean enabled) {
        vibrationEnabled = enabled;
    }

    /**
     * Vibrates for the given seconds. The device motor has one strength, so power is not used.
     */
    public static void vibrate(float power, float seconds) {
        if (vibrationEnabled) {
            // The cast truncates: 0.0205 seconds becomes 20 ms, and anything under 1 ms becomes 0.
            Gdx.input.vibrate((int) (seconds * 1000));
        }
    }

    /**
     * A short tick confirming a changed selection.
     */
    public static void notifyChanged() {
        // 0.02 seconds becomes a 20 ms vibration.
        vibrate(1, 0.02f);
    }
}
