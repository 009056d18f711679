/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount of Google Play services: the account a
 * sign-in completed for. Here an account is one Play Games player, named by its id and display name, with the
 * scopes the sign-in granted. For the library copies it also carries the other account fields of a sign-in
 * (all empty for the game's accounts), gives its scopes under S() and travels in parcels (GoogleSignInAccountCreator
 * reads it back).
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.drasavo.endcycle.GoogleSignInAccountCreator;
import com.drasavo.endcycle.ParcelWriter;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class GoogleSignInAccount implements Parcelable {
	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new GoogleSignInAccountCreator();

	public final String id;
	public final String displayName;
	public final Set<Scope> grantedScopes;
	public int versionCode = 3;
	public String idToken, email, serverAuthCode, familyName, givenName, accountName;
	public Uri photoUrl;
	public long expirationTime;

	public GoogleSignInAccount(String id, String displayName, Scope... grantedScopes) {
		this.id = id;
		this.displayName = displayName;
		this.grantedScopes = new HashSet<>(Arrays.asList(grantedScopes));
	}

	public GoogleSignInAccount(int versionCode, String id, String idToken, String email, String displayName, Uri photoUrl,
			String serverAuthCode, long expirationTime, String familyName, List<Scope> grantedScopes, String givenName,
			String accountName) {
		this(id, displayName, grantedScopes == null ? new Scope[0] : grantedScopes.toArray(new Scope[0]));
		this.versionCode = versionCode;
		this.idToken = idToken;
		this.email = email;
		this.photoUrl = photoUrl;
		this.serverAuthCode = serverAuthCode;
		this.expirationTime = expirationTime;
		this.familyName = familyName;
		this.givenName = givenName;
		this.accountName = accountName;
	}

	/** The scopes the sign-in granted. */
	public Set<Scope> S() {
		return grantedScopes;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int start = ParcelWriter.beginHeader(dest);
		ParcelWriter.writeInt(dest, 1, versionCode);
		ParcelWriter.writeString(dest, 2, id, false);
		ParcelWriter.writeString(dest, 3, idToken, false);
		ParcelWriter.writeString(dest, 4, email, false);
		ParcelWriter.writeString(dest, 5, displayName, false);
		ParcelWriter.writeParcelable(dest, 6, photoUrl, flags, false);
		ParcelWriter.writeString(dest, 7, serverAuthCode, false);
		ParcelWriter.writeLong(dest, 8, expirationTime);
		ParcelWriter.writeString(dest, 9, familyName, false);
		ParcelWriter.writeTypedList(dest, 10, new ArrayList<>(grantedScopes));
		ParcelWriter.writeString(dest, 11, givenName, false);
		ParcelWriter.writeString(dest, 12, accountName, false);
		ParcelWriter.finishHeader(dest, start);
	}
}
