/*
 * Builder for the Google Sign-In client. `buildClient` casts the untyped options to
 * `GoogleSignInOptions` and wraps them, with the context, looper, settings and both listeners, in
 * an `ApiOptions` connection. `getImpliedScopes` returns an empty list when no options are given,
 * otherwise the list supplied by the options.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Collections;
import java.util.List;

public final class GoogleSignInClientBuilder
        extends ApiCall.ClientBuilder
{
    @Override
    public final ApiCall.ApiClientConnection buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ApiClient.ConnectionCallbacks callbacks,
                                                         ApiClient.ConnectionFailedListener connectionListener)
    {
        // Options of another type raise a `ClassCastException` here.
        GoogleSignInOptions signInOptions = (GoogleSignInOptions)options;
        return new ApiOptions(context, looper, clientSettings, signInOptions, callbacks, connectionListener);
    }

    @Override
    public final List getImpliedScopes(Object options)
    {
        GoogleSignInOptions signInOptions = (GoogleSignInOptions)options;
        return signInOptions == null ? Collections.emptyList() : signInOptions.S();
    }
}
