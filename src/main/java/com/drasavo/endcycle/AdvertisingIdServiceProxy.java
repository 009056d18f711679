package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends RemoteInterfaceProxy implements AdvertisingIdService {

    public AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean setOptOutEnabled(boolean z) throws RemoteException {
        Parcel data = newInterfaceParcel();
        ParcelCodec.writeBoolean(data, true);
        Parcel reply = transact(2, data);
        boolean a = ParcelCodec.readBoolean(reply);
        reply.recycle();
        return a;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel serviceRequest = newInterfaceParcel();
        Parcel data = transact(1, serviceRequest);
        String id = data.readString();
        data.recycle();
        return id;
    }
}
