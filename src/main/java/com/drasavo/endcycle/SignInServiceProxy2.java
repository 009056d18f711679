/*
 * Turns each SignInService method into one binder transaction: send writes the request in a fixed
 * order and hands it to transactAndRead with that method's code.
 */
package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Binder proxy for the Google sign-in service: each call writes the callbacks, then the options,
 * under its own transaction code (101 sign-in, 102 sign-out, 103 revoke access); the service
 * answers through the callbacks.
 */
public final class SignInServiceProxy2 extends RemoteProxy implements SignInService {
	public SignInServiceProxy2(IBinder binder) {
		super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
	}

	@Override
	public final void signIn(SignInCallbacks callbacks, GoogleSignInOptions options) {
		send(101, callbacks, options);
	}

	@Override
	public final void signOut(SignInCallbacks callbacks, GoogleSignInOptions options) {
		send(102, callbacks, options);
	}

	@Override
	public final void revokeAccess(SignInCallbacks callbacks, GoogleSignInOptions options) {
		send(103, callbacks, options);
	}

	/**
	 * The callbacks go first as a binder interface and the options second as a parcelable; this
	 * order is the layout the service reads, so it must not change.
	 */
	public final void send(int code, SignInCallbacks callbacks, GoogleSignInOptions options) {
		Parcel data = obtainRequest();
		ParcelWriter.writeInterface(data, callbacks);
		ParcelWriter.writeParcelable(data, options);
		try {
			transactAndRead(code, data);
		} catch (RemoteException e) {
			// Passed on unchecked, so the caller's RemoteException handling still sees it.
			throw SignInServiceProxy2.<RuntimeException>sneakyThrow(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
