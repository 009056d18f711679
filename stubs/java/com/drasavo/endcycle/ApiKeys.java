/*
 * Stand-in for the Auth entry point of Google Play services (Auth.GoogleSignInApi), as the game's sign-in code
 * calls it: reads the result of the sign-in screen from the Intent it handed back (SignInHelper.completeSignIn).
 */
package com.drasavo.endcycle;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public final class ApiKeys {

	public static final SignInResults signInApi = new SignInResults();

	/**
	 * For the library copies: the key the sign-in API's client (ApiOptions) is found under.
	 */
	@SuppressWarnings("rawtypes")
	public static final ApiCall.ApiKey CLIENT_KEY = new ApiCall.ApiKey();

	/**
	 * For the library copies: the options the sign-in service client (SignInClient) is built with; none are set.
	 */
	public static final class SignInOptionsHolder implements ApiCall.Options {
	}

	public static final class SignInResults {
		/**
		 * A sign-in that was left without picking an account (no Intent, or one without a player) fails with a
		 * status that has no message.
		 */
		public SignInResult resultFromIntent(Intent data) {
			// Reads the player from the extras SignInHelper names, where Play services reads a
			// parcelled account from the Intent.
			String id = data == null ? null : data.getStringExtra(SignInHelper.EXTRA_ID);
			if (id == null) {
				return new SignInResult(null, new Status(null));
			}
			String name = data.getStringExtra(SignInHelper.EXTRA_NAME);
			return new SignInResult(new GoogleSignInAccount(id, name, GoogleSignInOptions.p.R()), new Status(null));
		}
	}
}
