/*
 * Forwards received data to a ResultClient held only weakly, so this listener never keeps the
 * client alive; once the client is collected, incoming data is dropped.
 */
package com.drasavo.endcycle;

import java.lang.ref.WeakReference;

public final class WeakResultListener extends StatusCallback2 {

    public final WeakReference<ResultClient> clientRef;

    public WeakResultListener(ResultClient client) {
        clientRef = new WeakReference<ResultClient>(client);
    }

    @Override
    public final void onDataReceived(ParcelData t) {
        ResultClient client = clientRef.get();
        if (client == null) {
            return;
        }
        ResultClient.getDispatcher(client).dispatch(new DelegatingTask(this, client, client, t));
    }
}
