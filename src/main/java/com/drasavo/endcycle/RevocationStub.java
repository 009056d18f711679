package com.drasavo.endcycle;

import android.os.Parcel;

/** Base stub implementation for interface "com.google.android.gms.auth.api.signin.internal.IRevocationService". */
public abstract class RevocationStub extends BinderStub implements RevocationService {

	/** Constructs the stub with the interface descriptor. */
	public RevocationStub() {
		super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
	}

	/**
	 * Code 1 revokes and code 2 clears the account; any other code is reported as unhandled.
	 */
	@Override
	public final boolean dispatchTransaction(int code, Parcel dataIn, Parcel dataOut, int flags) {
		switch (code) {
			case 1:
				revoke();
				break;
			case 2:
				clearAccount();
				break;
			default:
				return false;
		}
		return true;
	}
}
