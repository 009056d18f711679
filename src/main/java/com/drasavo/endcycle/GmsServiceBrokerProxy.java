/*
 * Client-side Binder proxy that writes a callback binder and an optional service request into a
 * Parcel and sends them to the remote broker as a blocking transaction. Every exception is
 * rethrown unchecked, whether it comes from transact itself or was written by the remote into the
 * reply.
 */
package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements ServiceBroker {
    public final IBinder remote;

    public GmsServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final void invokeService(IGmsCallbacks callback, ServiceRequest serviceRequest) {
        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
                data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                // A null callback is written as a null binder rather than skipped, so the field
                // layout stays fixed.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                // Writes a 1 or 0 presence flag first, so the reader knows whether a parcelable
                // follows.
                if (serviceRequest != null) {
                    data.writeInt(1);
                    serviceRequest.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }

                // Flags 0 makes this a two-way call that blocks until the remote replies. 46 is
                // the transaction code passed to the remote.
                this.remote.transact(46, data, reply, 0);
                // Turns an exception that the remote side wrote into the reply into a thrown
                // exception here.
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    // rethrows checked exceptions that the interface does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(...), but the
        // method itself always throws.
        throw (T) thrown;
    }
}
