package com.drasavo.endcycle;

/**
 * The Google sign-in button of the Android version: opens the sign-in screen.
 */
public class SignInButton extends GoogleSignInButton {

	public SignInButton(GoogleSignInHandler signInHandler) {
		super(signInHandler::launchSignInIntent);
	}
}
