/*
 * Adapts a listener to Runnable so it can be posted to an executor; run passes it to
 * Listener.invoke.
 */
package com.drasavo.endcycle;

public final class CallbackRunner implements Runnable {

    public final ApiManager.Listener callback;

    public CallbackRunner(ApiManager.Listener callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ApiManager.Listener.invoke(callback);
    }

}
