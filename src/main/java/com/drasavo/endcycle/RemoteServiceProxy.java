/*
 * Client-side binder proxy. createRequest starts a parcel with the interface token. transact sends
 * it synchronously, rethrows any exception written into the reply, and returns the reply for the
 * caller to read and recycle.
 */
package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface
{
    public final IBinder remote;
    public final String descriptor;

    public RemoteServiceProxy(IBinder binder, String descriptor)
    {
        remote = binder;
        this.descriptor = descriptor;
    }

    public final Parcel transact(int code, Parcel parcel) throws RemoteException
    {
        Parcel reply = Parcel.obtain();

        try
        {
            remote.transact(code, parcel, reply, 0);
            reply.readException();
        }
        catch(RuntimeException e)
        {
            reply.recycle();
            throw e;
        }
        finally
        {
            // The request parcel is recycled on every path, so callers must not reuse it after
            // transact.
            parcel.recycle();
        }

        return reply;
    }

    public final Parcel createRequest()
    {
        Parcel reply = Parcel.obtain();
        reply.writeInterfaceToken(descriptor);
        return reply;
    }

    @Override
    public IBinder asBinder()
    {
        return remote;
    }
}
