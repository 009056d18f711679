/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount of Google Play services: the account a
 * sign-in completed for. Here an account is one Play Games player, named by its id and display name, with the
 * scopes the sign-in granted.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignInAccount {
	public final String id;
	public final String displayName;
	public final Set<Scope> grantedScopes;

	public GoogleSignInAccount(String id, String displayName, Scope... grantedScopes) {
		this.id = id;
		this.displayName = displayName;
		this.grantedScopes = new HashSet<>(Arrays.asList(grantedScopes));
	}
}
