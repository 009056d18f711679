/*
 * ScheduledAction that keeps a callback and an argument, and on execute passes both to
 * ResultClient.notifyResult. The callbacks object goes to the superclass constructor.
 */
package com.drasavo.endcycle;

public final class DelegatingTask extends ScheduledAction {
    public final ResultClient callback;
    public final ParcelData argument;

    public DelegatingTask(WeakResultListener listener, ApiClientCallbacks callbacks, ResultClient callback, ParcelData argument) {
        super(callbacks);
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final void execute() {
        ResultClient.notifyResult(callback, argument);
    }
}
