/*
 * Binder that registers itself as the local implementation of the given interface descriptor and
 * routes incoming calls. Codes up to 0x00FFFFFF, the range up to IBinder.LAST_CALL_TRANSACTION,
 * have the caller's interface token checked before dispatchTransaction handles them. Higher codes
 * go to Binder's own handling first and reach dispatchTransaction only if it declines.
 * dispatchTransaction returns false here, so such calls go unhandled unless it is overridden.
 */
package com.drasavo.endcycle;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    public InterfaceStub(String interfaceString) {
        attachInterface(this, interfaceString);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        boolean processed = false;
        if (code <= 0x00FF_FFFF) {
            data.enforceInterface(getInterfaceDescriptor());
        } else
            processed = super.onTransact(code, data, reply, flags);
        if (processed)
            return true;
        return dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
