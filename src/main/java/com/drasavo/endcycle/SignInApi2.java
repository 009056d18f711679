/*
 * Implements sign-out and sign-in result reading by delegating to SignInIntents and to the sign-in
 * API held in ApiKeys.
 */
package com.drasavo.endcycle;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public final class SignInApi2 implements SignInApi {
  @Override
  public final PendingOperation<Status> signOut(ApiClient apiClient) {
    // The client's own context is passed along with the client.
    return SignInIntents.signOut(apiClient, apiClient.getContext(), false);
  }

  @Override
  public final SignInResult getSignInResultFromIntent(Intent intent) {
    return ApiKeys.signInApi.resultFromIntent(intent);
  }
}
