/*
 * Builds a SignInClient for the client factory. The untyped options object is cast to
 * SignInOptionsHolder, so any other non-null type throws ClassCastException.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.Looper;

public final class SignInClientBuilder extends ApiCall.ClientBuilder {
    @Override
    public final ApiCall.ApiClientConnection buildClient(Context context, Looper looper, ClientSettings clientSettings, Object object, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener failedListener) {
        ApiKeys.SignInOptionsHolder signInOptionsHolder = (ApiKeys.SignInOptionsHolder) object;
        return new SignInClient(context, looper, clientSettings, signInOptionsHolder, connectionCallbacks, failedListener);
    }

}
