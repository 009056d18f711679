/*
 * ScheduledTask that runs the Runnable it was built with; a null action makes run a no-op.
 */
package com.drasavo.endcycle;

public class RunnableAction extends ScheduledTask {

    public final Runnable action;

    public RunnableAction(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        Runnable action = this.action;
        if (action != null) {
            action.run();
        }
    }
}
