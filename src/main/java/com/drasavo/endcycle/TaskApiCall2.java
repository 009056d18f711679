/*
 * Adapts a generic API call to a GamesServiceClient: execute casts the client, runs the typed
 * abstract execute and passes any RemoteException or SecurityException to the completion source
 * instead of throwing it.
 */
package com.drasavo.endcycle;

import android.os.RemoteException;

public abstract class TaskApiCall2<TResult> extends ApiCall2 {

    @Override
    public void execute(ApiCall.ApiCallRequest client, TaskCompletionSource taskCompletionSource) {
        try {
            // Never runs; it only lets the catch clause below name the checked RemoteException.
            if (false) {
                throw (RemoteException) null;
            }
            this.execute((GamesServiceClient) client, taskCompletionSource);
        } catch (RemoteException | SecurityException e) {
            taskCompletionSource.setException(e);
        }

    }

    public abstract void execute(GamesServiceClient client, TaskCompletionSource<TResult> taskCompletionSource);
}
