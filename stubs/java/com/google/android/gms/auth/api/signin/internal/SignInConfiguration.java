/*
 * Stand-in for com.google.android.gms.auth.api.signin.internal.SignInConfiguration of Google Play services, as the
 * library copies use it: the package name and options of a sign-in, sent in parcels (SignInConfigurationCreator reads
 * it back).
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.drasavo.endcycle.ParcelWriter;
import com.drasavo.endcycle.SignInConfigurationCreator;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInConfiguration implements Parcelable {
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<SignInConfiguration> CREATOR = new SignInConfigurationCreator();

	public final String name;
	public final GoogleSignInOptions options;

	public SignInConfiguration(String name, GoogleSignInOptions options) {
		this.name = name;
		this.options = options;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int start = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeString(dest, 2, name, false);
		ParcelWriter.writeParcelable(dest, 5, options, flags, false);
		ParcelWriter.finishHeader(dest, start);
	}
}
