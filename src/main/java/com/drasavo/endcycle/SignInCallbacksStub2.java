/*
 * Decodes incoming binder transactions for the sign-in callbacks interface. Codes 101, 102 and 103
 * read typed parcelables and dispatch them to onSignInResult, onSignOutResult or onRevokeResult,
 * then write an empty exception header to the reply. Any other code returns false without touching
 * the reply.
 */
package com.drasavo.endcycle;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub2 extends HandlerBinder implements SignInCallbacks {

	public SignInCallbacksStub2() {
		super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
	}

	@Override
	public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
		boolean handled;
		switch (code) {
			case 101: {
				// The reads must follow the order in which the sender wrote the data: the account
				// first, then the status.
				onSignInResult(ParcelHelper.readTyped(data, GoogleSignInAccount.CREATOR), ParcelHelper.readTyped(data, Status.CREATOR));
				handled = true;
			}

			break;
			case 102: {
				onSignOutResult(ParcelHelper.readTyped(data, Status.CREATOR));
				handled = true;
			}

			break;
			case 103: {
				onRevokeResult(ParcelHelper.readTyped(data, Status.CREATOR));
				handled = true;
			}

			break;
			default:
				return false;
		}
		reply.writeNoException();
		return handled;
	}
}
