/*
 * Binder interface with three calls: register a seat with sign-in callbacks, unregister by int id,
 * and report a sync result with status and success flag; each may throw RemoteException.
 */
package com.drasavo.endcycle;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of a remote service.
 */
public interface IRemoteSyncService extends IInterface {
    public void register(ParcelableSeat seat, SignInCallbacks2 callbacks)
            throws RemoteException;

    public void unregister(int id)
            throws RemoteException;

    public void onSyncFinished(AccountAccessor accessor, int status, boolean success)
            throws RemoteException;
}
