/*
 * A Binder that acts as its own interface under the descriptor passed to the constructor. Codes up
 * to 16777215 must carry the matching interface token and then go to handleTransaction. Higher
 * codes go to Binder's own handling first.
 */
package com.drasavo.endcycle;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class HandlerBinder extends Binder implements IInterface {
    public HandlerBinder(String remoteType) {
        super();
        attachInterface(this, remoteType);
    }

    @Override
    public boolean onTransact(int command, Parcel request, Parcel response, int flags) throws RemoteException {
        boolean isSuccess = false;
        if (command <= 16777215) {
            request.enforceInterface(getInterfaceDescriptor());
        } else {
            isSuccess = super.onTransact(command, request, response, flags);
        }
        if (isSuccess) {
            return true;
        }
        // Higher codes that Binder did not handle also end up here; the default handleTransaction
        // handles nothing and returns false.
        return handleTransaction(command, request, response, flags);
    }

    public boolean handleTransaction(int command, Parcel request, Parcel response, int flags) {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
