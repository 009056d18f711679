/*
 * Binder receiving side for sign-in callbacks. Each incoming transaction code is matched to one
 * callback, its typed arguments are read from the request parcel in order, and an empty success
 * header is written to the reply.
 */
package com.drasavo.endcycle;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends HandlerBinder implements SignInCallbacks2 {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }
    
    @Override
    public boolean handleTransaction(final int n, final Parcel parcel, final Parcel parcel2, final int n2) {
        switch (n) {
            default: {
                // Unknown codes return false without touching the reply, which leaves the
                // transaction unhandled.
                return false;
            }
            case 8: {
                this.onDataReceived(ParcelHelper.readTyped(parcel, ParcelData.CREATOR));
                break;
            }
            case 7: {
                // The status comes before the account in the parcel, so the reads must keep that
                // order.
                this.onSignInResult(ParcelHelper.readTyped(parcel, Status.CREATOR), ParcelHelper.readTyped(parcel, GoogleSignInAccount.CREATOR));
                break;
            }
            case 6: {
                this.onStatusResult(ParcelHelper.readTyped(parcel, Status.CREATOR));
                break;
            }
            case 4: {
                this.onStatusReceived(ParcelHelper.readTyped(parcel, Status.CREATOR));
                break;
            }
            case 3: {
                // Reads the ConnectionResult value before the payload; swapping the reads would misparse the
                // parcel.
                this.onResult(ParcelHelper.readTyped(parcel, ConnectionResult.CREATOR), ParcelHelper.readTyped(parcel, IntentResult2.CREATOR));
                break;
            }
        }
        // This is written for every handled code, so a caller reading the reply sees no exception.
        parcel2.writeNoException();
        return true;
    }
}
