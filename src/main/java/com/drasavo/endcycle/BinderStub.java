package com.drasavo.endcycle;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder that serves as its own interface, for local, same-process use. Given a descriptor, it
 * checks the interface token and passes known calls to dispatchTransaction.
 */
public class BinderStub extends Binder implements IInterface
{
    public BinderStub()
    {
    }

    public BinderStub(String descriptor)
    {
        this.attachInterface(this, descriptor);
    }

    public boolean dispatchTransaction(int which, Parcel data, Parcel reply, int flags)
    {
        return false;
    }

    @Override
    public boolean onTransact(int which, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        boolean transact;
        // Codes above 16777215 (0xFFFFFF) are system transactions handled by Binder itself.
        if (which > 16777215)
        {
            transact = super.onTransact(which, data, reply, flags);
        }
        else
        {
            // Throws SecurityException when the caller's descriptor does not match, before any
            // dispatch.
            data.enforceInterface(this.getInterfaceDescriptor());
            transact = false;
        }

        return transact ? true : this.dispatchTransaction(which, data, reply, flags);
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }
}
