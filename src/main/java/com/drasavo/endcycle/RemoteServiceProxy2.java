/*
 * Client-side helper for sending Binder transactions to a remote interface identified by
 * descriptor. Callers get a parcel with the interface token already written, add their arguments,
 * then pass it to one of the transact methods, which recycle that request parcel.
 */
package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy2 implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public RemoteServiceProxy2(final IBinder remote, final String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
    
    public final Parcel transactAndRead(final int n, final Parcel data) {
        try {
            final Parcel obtain = Parcel.obtain();
            try {
                this.remote.transact(n, data, obtain, 0);
                // Rethrows any exception the remote side wrote into the reply. On a runtime
                // exception the reply is recycled before the rethrow; otherwise the caller owns
                // the reply and must recycle it.
                obtain.readException();
            }
            catch (RuntimeException e) {
                obtain.recycle();
                throw e;
            }
            finally {
                data.recycle();
            }
            return obtain;
        }
        catch (Throwable thrown) {
            // Checked exceptions, such as a RemoteException from transact, escape unchecked; the
            // return type only lets this line be written as a throw.
            throw sneakyThrow(thrown);
        }
    }
    
    @Override
    public IBinder asBinder() {
        return this.remote;
    }
    
    public final void transactVoid(final int n, final Parcel data) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(n, data, obtain, 0);
            obtain.readException();
        }
        finally {
            data.recycle();
            // Both parcels are recycled here because no reply is handed back to the caller.
            obtain.recycle();
        }
    }
    
    public final Parcel obtainInterfaceParcel() {
        final Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
