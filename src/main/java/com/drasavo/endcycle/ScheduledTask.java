/*
 * Base class for a timed task. schedule arms it, tick counts the time down and marks a run as
 * pending, and runIfPending calls run from whichever thread calls it. repeatsLeft holds the
 * remaining repeats, or CANCELLED when the task is idle or cancelled, or FOREVER.
 */
package com.drasavo.endcycle;

public abstract class ScheduledTask implements Runnable {

    public static final int CANCELLED = -1;
    public static final int FOREVER = -2;

    public float timeLeft, interval;
    public boolean pendingRun;
    public int repeatsLeft = CANCELLED;

    public final void schedule(float delay, float interval, int repeats) {
        // Only a task that is unscheduled or cancelled can be scheduled.
        if (repeatsLeft != -1) {
            throw new IllegalArgumentException("The same GameScreenTimerTask may not be scheduled twice.");
        }
        timeLeft = delay;
        this.interval = interval;
        repeatsLeft = repeats;
    }

    public final void runIfPending() {
        if (pendingRun) {
            run();
            pendingRun = false;
        }
    }

    public boolean isCancelled() {
        return repeatsLeft == -1;
    }

    /**
     * For example, schedule(1, 2, 1) followed by tick(1) leaves repeatsLeft at 0 and timeLeft at
     * 2, with a run pending; a later tick(2) takes repeatsLeft to -1 and marks one last run, so it
     * runs twice. Two due ticks with no runIfPending call between them still give only one run.
     */
    public final void tick(float elapsedMillis) {
        timeLeft -= elapsedMillis;
        if (timeLeft <= 0) {
            if (repeatsLeft >= 0 || repeatsLeft == FOREVER) {

                if (repeatsLeft != FOREVER) {
                    repeatsLeft--;
                }

                if (repeatsLeft >= 0 || repeatsLeft == FOREVER) {
                    timeLeft += interval;
                }
                pendingRun = true;
            }
        }
    }

    public void cancel() {
        timeLeft = 0;
        repeatsLeft = CANCELLED;
    }

    @Override
    public abstract void run();
}
