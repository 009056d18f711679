package com.drasavo.endcycle;

import lombok.NonNull;

/**
 * Runs its runnable once, when a countdown in seconds reaches zero.
 */
public class TimedRunnable {
    @NonNull
    public final Runnable runnable;
    public float timeLeft;

    public TimedRunnable(@NonNull Runnable runnable, float timeLeft) {
        if (runnable == null) {
            throw new NullPointerException("runnable");
        }
        this.runnable = runnable;
        this.timeLeft = timeLeft;
    }

    /**
     * Updates elapsed time on this runnable. Returns true when done and the timer is up.
     */
    public boolean update(float delta) {
        // A timer that starts at zero or below never fires, and once it fires it stays spent and
        // returns false afterwards.
        if (timeLeft > 0 && (timeLeft -= delta) <= 0) {
            runnable.run();

            return true;
        }

        return false;
    }
}
