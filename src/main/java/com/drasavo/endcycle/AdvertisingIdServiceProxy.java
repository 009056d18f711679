/*
 * Wraps a remote binder as a typed service client: every call starts from a parcel carrying the
 * interface descriptor passed to the superclass, sends it under a numeric transaction code and
 * reads one value from the reply.
 */
package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends RemoteInterfaceProxy implements IdentifierService {

    public AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean isEnabled(boolean z) throws RemoteException {
        // Transaction 2 sends a single boolean flag and reads back a boolean, then recycles the
        // reply, so the reply must not be used after this point.
        Parcel data = newInterfaceParcel();
        ParcelWriter.writeBoolean(data, true);
        Parcel reply = transact(2, data);
        boolean a = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return a;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel serviceRequest = newInterfaceParcel();
        // Transaction 1 takes no arguments and the reply carries only the identifier string.
        Parcel data = transact(1, serviceRequest);
        String id = data.readString();
        data.recycle();
        return id;
    }
}
