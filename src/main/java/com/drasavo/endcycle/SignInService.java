/*
 * Binder interface with sign-in, sign-out and access-revoke calls, each taking result callbacks
 * and GoogleSignInOptions.
 */
package com.drasavo.endcycle;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface SignInService extends IInterface
{
	void signIn(SignInCallbacks callbacks, GoogleSignInOptions options);
	
	void signOut(SignInCallbacks callbacks, GoogleSignInOptions options);
	
	void revokeAccess(SignInCallbacks callbacks, GoogleSignInOptions options);
}
