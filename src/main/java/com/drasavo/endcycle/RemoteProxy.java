/*
 * A client-side Binder proxy. obtainRequest starts a parcel with the interface descriptor token,
 * and the two transact methods send a parcel with a given transaction code. transactAndRead waits
 * for a reply and rethrows any exception recorded in it. transactOneway sends with the one-way
 * flag and rethrows RemoteException unchecked. Both recycle the parcels they handle, so callers
 * must not reuse a parcel after sending it.
 */
package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

	public final IBinder binder;
	public final String descriptor;

	public final void transactAndRead(int action, Parcel send) throws RemoteException {
		Parcel recv = Parcel.obtain();
		try {
			binder.transact(action, send, recv, 0);
			// readException throws if the remote side wrote an exception into the reply, and does
			// nothing otherwise.
			recv.readException();
			return;
		} finally {
			send.recycle();
			recv.recycle();
		}
	}

	public IBinder asBinder()
	{
		return binder;
	}

	public RemoteProxy(IBinder remote, String descriptor) {
		this.binder = remote;
		this.descriptor = descriptor;
	}

	public final void transactOneway(int action, Parcel data) {
		try {
			try {
				// Uses the given action as the transaction code with the one-way flag. The data
				// parcel is recycled afterwards.
				binder.transact(action, data, null, 1);
				return;
			}
			finally {
				data.recycle();
			}
		} catch (RemoteException e) {
			// sneakyThrow never returns; the throw here only satisfies Java's flow rules for a
			// method that must end.
			throw RemoteProxy.<RuntimeException>sneakyThrow(e);
		}
	}

	public final Parcel obtainRequest() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(descriptor);
		return data;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the checked exception passes through undeclared.
		throw (T) thrown;
	}
}
