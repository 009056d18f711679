package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side binder wrapper that writes the interface token and sends transactions.
 */
public class RemoteInterfaceProxy implements IInterface
{
	private final IBinder remote;
	private final String descriptor;

	public RemoteInterfaceProxy(IBinder remote, String descriptor) {
		this.remote = remote;
		this.descriptor = descriptor;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	public final Parcel newInterfaceParcel() {
		Parcel data = Parcel.obtain();
		// The token has to come first, because the remote side checks it before reading any
		// arguments.
		data.writeInterfaceToken(descriptor);
		return data;
	}

	/**
	 * Sends the parcel to the remote binder and returns its reply.
	 * 
	 * @param data parcel being sent to the remote service (will be recycled)
	 * @return the parcel returned from the remote service
	 */
	public final Parcel transact(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(code, data, reply, 0);
			// Rethrows any exception the remote side wrote into the reply.
			reply.readException();
		}
		catch (RuntimeException e) {
			// The caller never receives the reply on failure, so it is recycled here. Checked
			// RemoteException from transact is not caught, so the reply parcel is not recycled on
			// that path.
			reply.recycle();
			throw e;
		}
		finally {
			// The request parcel is always consumed, on success or failure; callers must not reuse
			// it.
			data.recycle();
		}
		return reply;
	}
}
