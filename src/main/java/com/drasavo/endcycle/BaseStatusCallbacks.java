/*
 * Decodes incoming binder calls for the status-callback interface and forwards the status code to
 * the subclass.
 */
package com.drasavo.endcycle;

import android.os.Parcel;

/**
 * Binder stub of a status callback: transaction 1 carries a status code, handed to onStatusCode.
 */
public abstract class BaseStatusCallbacks extends HandlerBinder {
	public BaseStatusCallbacks() {
		super("com.google.android.gms.common.api.internal.IStatusCallback");
	}

	public abstract void onStatusCode(int statusCode);

	@Override
	public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
		if (code != 1) {
			// Any other code returns false, leaving the transaction unhandled.
			return false;
		}
		// The status is the first int in the data parcel.
		onStatusCode(data.readInt());
		return true;
	}
}
