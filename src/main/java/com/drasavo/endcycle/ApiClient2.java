/*
 * Wraps an API client connection that is already built, so the supplier hands out that same
 * connection rather than building a new one, and makes sign-in sessions from the stored settings
 * and builder. Registration with the inherited manager comes after every field is assigned, so the
 * manager only ever sees a fully set-up instance.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class ApiClient2<O extends ApiCall.Options>
        extends Supplier2<O> {
    public final ApiCall.ApiClientConnection client;
    public final ClientRegistry registry;
    public final ClientSettings clientSettings;
    public final ApiCall.ClientBuilder<? extends AuthClient,
            NodeConfig> clientBuilder;

    public ApiClient2(Context context, ApiCall<O> api, Looper looper, ApiCall.ApiClientConnection client, ClientRegistry registry, ClientSettings clientSettings, ApiCall.ClientBuilder<? extends AuthClient, NodeConfig> clientBuilder) {
        super(context, api, looper);
        this.client = client;
        this.registry = registry;
        this.clientSettings = clientSettings;
        this.clientBuilder = clientBuilder;
        manager.register(this);
    }

    public final ApiCall.ApiClientConnection getClient() {
        return client;
    }

    @Override
    public final ApiCall.ApiClientConnection createClient(Looper looper, ConnectionCallbacks.ClientConnection<O> response) {
        // Each call binds the given callbacks to the registry but returns the one stored client;
        // the looper argument is not used.
        registry.bind(response);
        return client;
    }

    @Override
    public final SignInSession createSignInSession(Context context, Handler handler) {
        return new SignInSession(context, handler, clientSettings, clientBuilder);
    }
}
