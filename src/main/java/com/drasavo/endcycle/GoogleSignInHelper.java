package com.drasavo.endcycle;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignInHelper {

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return SignInHelper.lastAccount(context);
	}

	/**
	 * Checks whether the scope set of the given {@link GoogleSignInAccount} contains all given {@link Scope}s.
	 *
	 * @return {@code true} if the account has the given scopes, {@code false} otherwise or if the account is null.
	 */
	public static boolean hasScopes(GoogleSignInAccount account, Scope... scopes) {
		if (account == null) {
			return false;
		}

		// Duplicate scopes collapse in the set. With no scopes, any non-null account passes.
		Set<Scope> requestedScopes = new HashSet<>();
		Collections.addAll(requestedScopes, scopes);
		return account.S().containsAll(requestedScopes);
	}

	/**
	 * Creates a {@link SignInHelper.Client} with the specified {@link GoogleSignInOptions}; the
	 * {@link Activity} is not kept.
	 *
	 * @param activity       The {@link Activity} the client is created for
	 * @param signInOptions  The {@link GoogleSignInOptions} to use, must not be null
	 * @return               {@link SignInHelper.Client} created with the options
	 */
	public static SignInHelper.Client createClient(Activity activity, GoogleSignInOptions signInOptions) {
		return new SignInHelper.Client(Preconditions.checkNotNull(signInOptions));
	}
}
