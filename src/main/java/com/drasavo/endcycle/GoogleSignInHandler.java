/*
 * Signs the player in with a Google account on Android. Once the Play Games player loads, it
 * stores the player's id and display name in the global online information. start() registers for
 * activity results and lifecycle callbacks and tries a silent sign-in, which resume repeats. The
 * silent path reuses the last account if it already holds the scopes, otherwise it asks the client
 * for a quiet sign-in; launchSignInIntent starts the interactive flow, whose result arrives in
 * onActivityResult. Every successful path ends in authenticate, and a loaded player is what makes
 * isSignedIn true and lets sendAuthentication send.
 */
package com.drasavo.endcycle;

import android.content.Intent;
import android.widget.Toast;

import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidEventListener;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.features.online.base.OnlineInformation;
import com.drasavo.endcycle.features.online.base.servers.AccountType;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.online.commands.authentication.AuthenticateMessage;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

public class GoogleSignInHandler implements Authenticator, AndroidEventListener, LifecycleListener {
	
	/**
	 * Request code handed to startActivityForResult; onActivityResult ignores results carrying any
	 * other code.
	 */
	public static final int RC_SIGN_IN = 420;
	public final AndroidApplication app;
	
	/**
	 * Set only when the player load succeeds; both isSignedIn and sendAuthentication test it for
	 * null.
	 */
	public GamePlayer player;
	public GoogleSignInAccount account;
	
	public GoogleSignInHandler(AndroidApplication app) {
		this.app = app;
	}
	
	public void start() {
		app.addAndroidEventListener(this);
		app.addLifecycleListener(this);
		signInSilently();
	}
	
	/**
	 * Clears player and account so isSignedIn reports false, then shows a short localized toast.
	 */
	public final void onSignOutComplete(CompletionListener2<Void> task) {
		player = null;
		account = null;
		String msg = app.getString(R.string.signout);
		Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
	}
	
	public final void onSignInResult(CompletionListener2<GoogleSignInAccount> task) {
		if(task.succeeded()) authenticate(task.result());
	}
	
	public void signInSilently() {
		GoogleSignInOptions signInOpt = GoogleSignInOptions.p;
		GoogleSignInAccount acc = SignInHelper.lastAccount(app);
		// If the cached account already grants the required scopes, no client call is made.
		if(SignInHelper.hasScopes(acc, signInOpt.R())) {
			authenticate(acc);
		}else {
			SignInHelper.clientFor(app, signInOpt).signInQuietly().listenOn(app, this::onSignInResult);
		}
	}
	
	public void signOut() {
		SignInHelper.clientFor(app, GoogleSignInOptions.p).logOut().listenOn(app, this::onSignOutComplete);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RC_SIGN_IN) {
			SignInResult result = ApiKeys.signInApi.resultFromIntent(data);
			if (result.succeeded()) {
				authenticate(result.getAccount());
			} else {
				String message = result.getStatus().getMessage();
				// Falls back to a generic localized message when the status has no text.
				if (message == null || message.isEmpty()) {
					message = app.getString(R.string.signin_other_error);
				}
				Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	public void resume() {
		signInSilently();
	}
	
	@Override public void pause() {}
	@Override public void dispose() {}
	
	public void launchSignInIntent() {
		Intent intent = SignInHelper.clientFor(app, GoogleSignInOptions.p).signInIntent();
		app.startActivityForResult(intent, RC_SIGN_IN);
	}
	
	public void authenticate(GoogleSignInAccount account) {
		// The account is kept before the load starts so that a failed load can retry with it.
		this.account = account;
		PlayGames.forAccount(app, account).loadCurrentPlayer().listen(this::onPlayerLoaded);
	}
	
	public boolean isSignedIn(){
		return player != null;
	}
	
	/**
	 * On failure, authenticate runs again with the stored account, which starts another load; the
	 * shown code sets no limit on repeats.
	 */
	public final void onPlayerLoaded(CompletionListener2<GamePlayer> task) {
		if(task.succeeded()) {
			this.player = task.result();
			Globals.getOnlineInformation().setId(new PlayerID(AccountType.ANDROID, player.getId()));
			Globals.getOnlineInformation().setUsername(player.getDisplayName());
		}else {
			// retry loading the player with the same account
			authenticate(account);
		}
	}
	
	@Override
	public boolean sendAuthentication(ConnectionHandler conn, OnlineInformation online, String pass) {
		// Returns false without sending anything while no player has loaded, telling the caller no
		// authentication went out.
		if(player == null) return false;
		conn.sendTCP(new AuthenticateMessage(online.getPlayer(), pass, EndCycleProperties.CLIENT_VERSION));
		return true;
	}
	
}
