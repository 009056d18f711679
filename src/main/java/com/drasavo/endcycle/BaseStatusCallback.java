/*
 * Every sign-in result throws by default; a subclass for one call overrides only the result that
 * call expects.
 */
package com.drasavo.endcycle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Sign-in service callbacks for one call: a subclass overrides the answer it waits for; any other
 * answer is unexpected and throws.
 */
public abstract class BaseStatusCallback extends SignInCallbacksStub2 {
	@Override
	public void onSignInResult(GoogleSignInAccount account, Status status) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void onSignOutResult(Status status) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void onRevokeResult(Status status) {
		throw new UnsupportedOperationException();
	}
}
