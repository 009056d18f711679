/*
 * Runs a remote call through a client connection and reports any failure to the task source held
 * in callback. Remote exceptions are turned into a status and delivered as a StatusException, and
 * runtime exceptions are passed on directly.
 */
package com.drasavo.endcycle;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallbackTask<TResult> extends RemoteCallTask {
    public final TaskSource<TResult> callback;

    public ApiCallbackTask(int value, TaskSource<TResult> callback) {
        super(value);
        this.callback = callback;
    }

    @Override
    public void failWithStatus(Status s) {
        callback.fail(new StatusException(s));
    }

    @Override
    public void failWith(RuntimeException e) {
        callback.fail(e);
    }

    @Override
    public final void execute(ApiManager.ClientConnection<?> connection) throws DeadObjectException {
        try {
            doExecute(connection);
        } catch (DeadObjectException e) {
            failWithStatus(Identifier.toStatus(e));
            // The dead-object case fails the callback and is then rethrown, so the caller of
            // execute learns that the remote side is gone; other remote errors are absorbed here.
            throw e;
        } catch (RemoteException e) {
            failWithStatus(Identifier.toStatus(e));
        } catch (RuntimeException e) {
            failWith(e);
        }
    }

    @Override
    public void onChanged(PendingResultTracker2 tracker, boolean hasError) {
        // Empty
    }

    public abstract void doExecute(ApiManager.ClientConnection<?> client) throws RemoteException;
}
