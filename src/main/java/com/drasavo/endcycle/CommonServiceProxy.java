/*
 * Marshals one call to the remote common service whose only argument is the callback's binder.
 */
package com.drasavo.endcycle;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Binder proxy of the common Play services service: asks it to clear the default account, with the
 * callback that hears the outcome.
 */
public final class CommonServiceProxy extends RemoteProxy implements ResultListener {
	public CommonServiceProxy(IBinder remote) {
		super(remote, "com.google.android.gms.common.internal.service.ICommonService");
	}

	@Override
	public final void onCallbackResult(StatusCallback callback) {
		// Sent one-way with transaction code 1, so the call does not wait for the service. A null
		// callback sends a null binder.
		Parcel data = obtainRequest();
		data.writeStrongBinder(callback != null ? callback.asBinder() : null);
		transactOneway(1, data);
	}
}
