/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions of Google Play services: what a sign-in
 * asks for. The game reads the options for a Play Games sign-in under the name p, and their scopes under R().
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignInOptions {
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
}
