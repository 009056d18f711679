/*
 * Stand-in for com.google.android.gms.auth.api.signin.SignInAccount of Google Play services, as the library copies use
 * it: a signed-in account with its id string and id token, sent in parcels (SignInAccountCreator reads it back).
 */
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavo.endcycle.ParcelWriter;
import com.drasavo.endcycle.SignInAccountCreator;

public final class SignInAccount implements Parcelable {
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<SignInAccount> CREATOR = new SignInAccountCreator();

	public final String objectId;
	public final GoogleSignInAccount account;
	public final String idToken;

	public SignInAccount(String objectId, GoogleSignInAccount account, String idToken) {
		this.objectId = objectId;
		this.account = account;
		this.idToken = idToken;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int start = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeString(dest, 4, objectId, false);
		ParcelWriter.writeParcelable(dest, 7, account, flags, false);
		ParcelWriter.writeString(dest, 8, idToken, false);
		ParcelWriter.finishHeader(dest, start);
	}
}
