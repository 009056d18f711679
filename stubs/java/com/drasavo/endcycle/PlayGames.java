/*
 * Stand-in for the Games entry point of Google Play Games services (Games.getPlayersClient), as the game's sign-in
 * code calls it: loads the player of a signed-in account.
 */
package com.drasavo.endcycle;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class PlayGames {

	/**
	 * For the library copies: the options the Games API is used with; none are set.
	 */
	public static final class Options implements ApiCall.Options {
		public static final Options EMPTY = new Options();
	}

	/**
	 * For the library copies: the Games API, under its own client key. It builds no client here.
	 */
	public static final ApiCall<Options> CLIENT_API = new ApiCall<Options>("Games.API", null, new ApiCall.ApiKey<>());

	/**
	 * The players of one signed-in account.
	 */
	public static final class Players {
		public final GoogleSignInAccount account;

		public Players(GoogleSignInAccount account) {
			this.account = account;
		}

		public CompletionListener2<GamePlayer> loadCurrentPlayer() {
			// Succeeds at once from the account's id and name; Play Games loads the player from
			// its service and can fail.
			return new CompletionListener2<>(true, new GamePlayer(account.id, account.displayName));
		}
	}

	public static Players forAccount(Activity activity, GoogleSignInAccount account) {
		return new Players(account);
	}
}
