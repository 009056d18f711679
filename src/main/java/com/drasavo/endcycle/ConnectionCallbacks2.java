/*
 * Adapts an ApiClientState to ClientEventManager.EventState: the connection status is read live
 * from the owner on each call, while the connection hint is always null.
 */
package com.drasavo.endcycle;

import android.os.Bundle;

public final class ConnectionCallbacks2 implements ClientEventManager.EventState {
    public final ApiClientState owner;

    public ConnectionCallbacks2(ApiClientState owner) {
        this.owner = owner;
    }

    @Override
    public final boolean isConnected() {
        return owner.isConnected();
    }

    @Override
    public final Bundle getConnectionHint() {
        return null;
    }
}
