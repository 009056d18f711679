/*
 * Task that notifies an API client state listener only if it still exists, holding it by weak
 * reference so a queued task does not keep it alive.
 */
package com.drasavo.endcycle;

import java.lang.ref.WeakReference;

public final class WeakListenerTask extends Action {
    public WeakReference<ApiClientState> listenerRef;

    public WeakListenerTask(ApiClientState listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void execute() {
        ApiClientState listener = listenerRef.get();
        // A collected listener makes the task do nothing.
        if (listener == null) {
            return;
        }

        ApiClientState.notifyListener(listener);
    }
}
