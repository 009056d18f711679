/*
 * Forwards each background-state change to the handler of callbacks as a message with what 1 and
 * the boolean boxed as its obj.
 */
package com.drasavo.endcycle;

public final class HandlerCallback implements BackgroundStateMonitor.Listener {
    public final ConnectionCallbacks callbacks;

    public HandlerCallback(final ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }
    @Override
    public final void onStateChanged(final boolean b) {
        ConnectionCallbacks.getHandler(callbacks).sendMessage(ConnectionCallbacks.getHandler(callbacks).obtainMessage(1, (Object)b));
    }
}
