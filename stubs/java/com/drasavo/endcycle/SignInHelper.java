/*
 * Stand-in for the Google sign-in entry point of Google Play services (GoogleSignIn and its GoogleSignInClient), as
 * the game's sign-in code calls it. It keeps the account signed in on this device: nobody until a sign-in
 * completes through completeSignIn, which a run or a test calls for a player it names (as the sign-in screen does
 * when the user picks an account). Signing out forgets the account.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.Arrays;

public final class SignInHelper {

	/**
	 * Action of the Intent that opens the sign-in screen.
	 */
	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

	/**
	 * Extras of the Intent the sign-in screen hands back: the player the sign-in completed for.
	 */
	public static final String EXTRA_ID = "playerId", EXTRA_NAME = "displayName";

	/**
	 * The account signed in on this device, or null.
	 */
	public static GoogleSignInAccount account;

	/**
	 * A client that signs in with the given options.
	 */
	public static final class Client {
		public final GoogleSignInOptions options;

		public Client(GoogleSignInOptions options) {
			this.options = options;
		}

		/**
		 * Signs in without asking the user: succeeds with the device's account when it has the scopes the options
		 * ask for.
		 */
		public CompletionListener2<GoogleSignInAccount> signInQuietly() {
			// Answers at once from the stored account, while Google's silentSignIn is asynchronous
			// and can refresh the account over the network.
			boolean found = hasScopes(account, options.R());
			return new CompletionListener2<>(found, found ? account : null);
		}

		public CompletionListener2<Void> logOut() {
			account = null;
			return new CompletionListener2<>(true, null);
		}

		/**
		 * The Intent that opens the sign-in screen; its result reaches onActivityResult of the activity that
		 * started it.
		 */
		public Intent signInIntent() {
			return new Intent(ACTION_SIGN_IN);
		}
	}

	/**
	 * The account lives only in a static field for this process; Google sign-in keeps the last
	 * account across restarts.
	 */
	public static GoogleSignInAccount lastAccount(Context context) {
		return account;
	}

	/**
	 * True when the account is there and was granted all the scopes.
	 */
	public static boolean hasScopes(GoogleSignInAccount account, Scope... scopes) {
		return account != null && account.grantedScopes.containsAll(Arrays.asList(scopes));
	}

	public static Client clientFor(Activity activity, GoogleSignInOptions options) {
		return new Client(options);
	}

	/**
	 * Completes a Play Games sign-in for the named player, as the sign-in screen does when the user picks an
	 * account: the account becomes the device's signed-in account. Returns the Intent the screen hands back as its
	 * result (Activity.RESULT_OK).
	 */
	public static Intent completeSignIn(String playerId, String displayName) {
		account = new GoogleSignInAccount(playerId, displayName, GoogleSignInOptions.p.R());
		return new Intent().putExtra(EXTRA_ID, playerId).putExtra(EXTRA_NAME, displayName);
	}
}
