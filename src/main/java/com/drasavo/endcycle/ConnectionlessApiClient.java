/*
 * Client that forwards looper, context, execute and submit to a supplied delegate and ignores both
 * connection callbacks. Any method not overridden here is handled by UnsupportedClient, which is
 * given a message saying that connectionless APIs must not call such methods.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.Looper;

public final class ConnectionlessApiClient<O extends ApiCall.Options> extends UnsupportedClient {
    public final Supplier2<O> client;

    public ConnectionlessApiClient(Supplier2<O> client) {
        super("Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.");
        this.client = client;
    }

    @Override
    public final Looper getLooper() {
        return this.client.getLooper();
    }

    @Override
    public final Context getContext() {
        return this.client.getContext();
    }

    /**
     * Returns the delegate's result, typed as the caller's own request type T, so callers can
     * chain on the concrete request class.
     */
    @Override
    public final <A extends ApiCall.ApiCallRequest, T extends BaseApiRequest<? extends ApiResult, A>> T execute(T call) {
        return this.client.execute(call);
    }

    @Override
    public final <A extends ApiCall.ApiCallRequest, R extends ApiResult, T extends BaseApiRequest<R, A>> T submit(T call) {
        return this.client.submit(call);
    }

    /**
     * Connection events have no effect here. Nothing in this class tracks a connection, and only
     * the delegate handles requests.
     */
    @Override
    public final void onConnected(PendingCall call) {}

    @Override
    public final void onDisconnected(PendingCall call) {}
}
