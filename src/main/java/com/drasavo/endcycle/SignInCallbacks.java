/*
 * An IInterface that receives Google Sign-In outcomes: the account plus its Status after sign-in,
 * and a Status alone after sign-out or revocation.
 */
package com.drasavo.endcycle;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface {
  public void onSignInResult(GoogleSignInAccount account, Status status);

  public void onSignOutResult(Status status);

  public void onRevokeResult(Status status);
}
