/*
 * The receiving side of a Binder interface, registered under the given interface descriptor. It
 * answers transaction code 1001 by writing the service from getService into the reply, and it
 * leaves every other code unhandled.
 */
package com.drasavo.endcycle;

import android.os.Parcel;

public abstract class GamesClientStub extends BinderStub implements GamesClientApi {
	public GamesClientStub() {
		super("com.google.android.gms.games.internal.IGamesClient");
	}

	@Override
	public final boolean dispatchTransaction(int i, Parcel parcel, Parcel reply, int i1) {
		switch (i) {
			case 1001: {
				GamesClientService service = getService();
				// The no-exception marker must be written before the parcelable, because the
				// caller reads the reply in that order.
				reply.writeNoException();
				ParcelWriter.writeParcelable(reply, service);
				return true;
			}
			default:
				// Returning false reports the code as not handled by this stub.
				return false;
		}
	}
}
