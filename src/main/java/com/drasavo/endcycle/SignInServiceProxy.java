/*
 * Client proxy for the named remote Binder interface. Each method takes a request Parcel from
 * RemoteProxy, writes its arguments in a set order and sends them with a fixed transaction code
 * through transactAndRead. Those codes and the write order must match what the remote side reads.
 */
package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends RemoteProxy implements IRemoteSyncService {
	public SignInServiceProxy(final IBinder binder) {
		super(binder, "com.google.android.gms.signin.internal.ISignInService");
	}

	@Override
	public final void onSyncFinished(final AccountAccessor accountAccessor, final int n, final boolean b) throws RemoteException {
		final Parcel obtainRequest = this.obtainRequest();
		ParcelWriter.writeInterface(obtainRequest, accountAccessor);
		// The write order here, accessor, int, boolean, is the read order the remote side expects
		// for code 9.
		obtainRequest.writeInt(n);
		ParcelWriter.writeBoolean(obtainRequest, b);
		this.transactAndRead(9, obtainRequest);
	}

	@Override
	public final void unregister(final int n) throws RemoteException {
		final Parcel obtainRequest = this.obtainRequest();
		obtainRequest.writeInt(n);
		this.transactAndRead(7, obtainRequest);
	}

	@Override
	public final void register(final ParcelableSeat parcelableSeat, final SignInCallbacks2 signInCallbacks) throws RemoteException {
		final Parcel obtainRequest = this.obtainRequest();
		ParcelWriter.writeParcelable(obtainRequest, parcelableSeat);
		ParcelWriter.writeInterface(obtainRequest, signInCallbacks);
		this.transactAndRead(12, obtainRequest);
	}
}
