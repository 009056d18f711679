/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions of Google Play services: what a sign-in
 * asks for. The game reads the options for a Play Games sign-in under the name p, and their scopes under R().
 * For the library copies the options also travel in parcels (as their scopes), list their scopes under S() and are
 * made with Builder.
 */
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class GoogleSignInOptions implements Parcelable {
	public static final Parcelable.Creator<GoogleSignInOptions> CREATOR = new Parcelable.Creator<GoogleSignInOptions>() {
		@Override
		public GoogleSignInOptions createFromParcel(Parcel in) {
			return new GoogleSignInOptions(in.createTypedArray(Scope.CREATOR));
		}

		@Override
		public GoogleSignInOptions[] newArray(int size) {
			return new GoogleSignInOptions[size];
		}
	};

	/**
	 * Sign-in for Play Games: asks for the Play Games scope.
	 */
	public static final GoogleSignInOptions p = new GoogleSignInOptions(new Scope("https://www.googleapis.com/auth/games_lite"));

	public final Scope[] scopes;

	public GoogleSignInOptions(Scope... scopes) {
		this.scopes = scopes;
	}

	/**
	 * The scopes these options ask for.
	 */
	public Scope[] R() {
		return scopes.clone();
	}

	/**
	 * The same scopes as a list (the library copies' getScopes).
	 */
	public List<Scope> S() {
		return new ArrayList<>(Arrays.asList(scopes));
	}

	/**
	 * Builds options (for the library copies): from none or from other options' scopes, adding scopes with a(..).
	 */
	public static final class Builder {
		public final Set<Scope> scopes = new LinkedHashSet<>();

		public Builder() {
		}

		public Builder(GoogleSignInOptions options) {
			Collections.addAll(scopes, options.scopes);
		}

		public Builder a(Scope scope) {
			scopes.add(scope);
			return this;
		}

		public GoogleSignInOptions build() {
			return new GoogleSignInOptions(scopes.toArray(new Scope[0]));
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the scopes go into the parcel, as a bare typed array, unlike Play services, whose
		// GoogleSignInOptions writes a headed parcel that also holds its version code, account and
		// other request fields.
		dest.writeTypedArray(scopes, flags);
	}
}
