/*
 * Connection callback that, once the client connects, calls `ApiClientState.resolveConnection`
 * with true. It passes the owner, the client currently held in the shared reference and the
 * pending result. The client is read at callback time, so the reference can be filled after this
 * listener is built. A suspended connection does nothing.
 */
package com.drasavo.endcycle;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class ConnectionListener
    implements ApiClient.ConnectionCallbacks
{
    public final ApiClientState owner;
    public final AtomicReference clientReference;
    public final StatusPendingResult pendingResult;

    public ConnectionListener(ApiClientState owner, AtomicReference clientReference, StatusPendingResult pendingResult)
    {
        this.owner = owner;
        this.clientReference = clientReference;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onConnected(Bundle state)
    {
        ApiClientState.resolveConnection(owner, (ApiClient)clientReference.get(), pendingResult, true);
    }

    @Override
    public final void onConnectionSuspended(int cause)
    {
    }

}
