/*
 * Sign-in API contract: sign out through an ApiClient, and read a sign-in result from a returned
 * Intent.
 */
package com.drasavo.endcycle;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public interface SignInApi
{
	String EXTRA_SIGN_IN_ACCOUNT = "signInAccount";
	
	PendingOperation<Status> signOut(ApiClient client);
	
	SignInResult getSignInResultFromIntent(Intent intent);
}
