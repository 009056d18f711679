package com.drasavo.endcycle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Sign-in callbacks that ignore every result. Subclasses may override onSignInComplete only, since
 * the other methods are final.
 */
public class StatusCallback2 extends SignInCallbacksStub {

    @Override
    public final void onStatus(Status status) {

    }

    @Override
    public final void onSignIn(Status status, GoogleSignInAccount account) {

    }

    @Override
    public final void onSaveAccount(Status status) {

    }

    @Override
    public final void onConnectionResult(ConnectionResult result, AuthResultData data) {

    }

    @Override
    public void onSignInComplete(ParcelData pd) {

    }
}
