/*
 * Lists the results the sign-in service can send back over the binder: a connection result with an
 * account result, statuses, a sign-in result with its account, and raw parcel data.
 */
package com.drasavo.endcycle;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Binder interface through which the sign-in service reports back.
 */
public interface SignInCallbacks2 extends IInterface {
    void onResult(ConnectionResult result, IntentResult2 accountResult);

    void onStatusReceived(Status status);

    void onStatusResult(Status status);

    void onSignInResult(Status status, GoogleSignInAccount account);

    void onDataReceived(ParcelData data);
}
