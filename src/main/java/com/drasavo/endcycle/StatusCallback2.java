package com.drasavo.endcycle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Sign-in callbacks that ignore every result. Subclasses may override onDataReceived only, since
 * the other methods are final.
 */
public class StatusCallback2 extends SignInCallbacksStub {

    @Override
    public final void onStatusReceived(Status status) {

    }

    @Override
    public final void onSignInResult(Status status, GoogleSignInAccount account) {

    }

    @Override
    public final void onStatusResult(Status status) {

    }

    @Override
    public final void onResult(ConnectionResult result, IntentResult2 data) {

    }

    @Override
    public void onDataReceived(ParcelData pd) {

    }
}
