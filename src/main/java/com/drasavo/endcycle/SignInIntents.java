/*
 * Builds the intent that starts sign-in, and runs sign-out either through the client's sign-in
 * service or by settling the result locally.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Status;

/**
 * The intents of the Google sign-in screen.
 */
public final class SignInIntents {
	/**
	 * The intent that opens the sign-in screen in this app's package, carrying the app's package
	 * name and the sign-in options as its configuration.
	 */
	public static Intent createIntent(Context context, GoogleSignInOptions options) {
		// The configuration sits in its own bundle under "config", and that bundle is in turn put
		// in the intent under "config".
		Bundle config = new Bundle();
		config.putParcelable("config", new SignInConfiguration(context.getPackageName(), options));
		return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.getPackageName()).putExtra("config", config);
	}

	/**
	 * Signs out: through the sign-in service of the client's API, or at once with success when
	 * {@code immediately} is set.
	 */
	public static PendingOperation<Status> signOut(ApiClient client, Context context, boolean immediately) {
		if (immediately) {
			// No service call is made; the result is settled with Status.e before it is returned.
			StatusPendingResult result = new StatusPendingResult(client);
			result.a(Status.e);
			return result;
		}
		// The call is handed to the client's execute, and the pending operation it gives back is
		// returned.
		return client.execute(new SignOutCall(client));
	}

	/** Asks the sign-in service to sign out; the status it answers is the result. */
	public static final class SignOutCall extends AbstractApiTask<Status> {
		public SignOutCall(ApiClient client) {
			super(client);
		}

		@Override
		public void doExecute(ApiOptions client) {
			((SignInService) client.getService()).signOut(new BaseStatusCallback() {
				@Override
				public void onSignOutResult(Status status) {
					SignOutCall.this.a(status);
				}
			}, client.getOptions());
		}

		@Override
		public Status b(Status status) {
			return status;
		}
	}
}
