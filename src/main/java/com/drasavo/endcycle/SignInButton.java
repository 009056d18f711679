/*
 * Gives the base button one action that checks the sign-in state when pressed, not when built, so
 * the same button switches between signing out and opening sign-in.
 */
package com.drasavo.endcycle;

/**
 * The Google sign-in button of the Android version: signs a signed-in player out, and otherwise
 * opens the sign-in screen.
 */
public class SignInButton extends GoogleSignInButton {

	public SignInButton(GoogleSignInHandler signInHandler) {
		super(() -> {
			if (signInHandler.isSignedIn()) {
				signInHandler.signOut();
			} else {
				signInHandler.launchSignInIntent();
			}
		});
	}
}
