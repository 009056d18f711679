/*
 * Stand-in for GoogleSignInResult of Google Play services: what the sign-in screen handed back, the account on
 * success and the status either way.
 */
package com.drasavo.endcycle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class SignInResult {
	public final GoogleSignInAccount account;
	public final Status status;

	public SignInResult(GoogleSignInAccount account, Status status) {
		this.account = account;
		this.status = status;
	}

	public boolean succeeded() {
		// Judged by the account alone; Google's GoogleSignInResult checks the status.
		return account != null;
	}

	public GoogleSignInAccount getAccount() {
		return account;
	}

	public Status getStatus() {
		return status;
	}
}
