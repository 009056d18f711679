/*
 * Builder that makes a CommonServiceClient from the context, looper, settings and both connection
 * listeners; the options argument is not passed on.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends ApiCall.ClientBuilder {
    @Override
    public final ApiCall.ApiClientConnection buildClient(Context context, Looper looper, ClientSettings clientSettings,
                                    Object options, ApiClient.ConnectionCallbacks connectedListener,
                                    ApiClient.ConnectionFailedListener connectionFailedListener) {
        return new CommonServiceClient(
                context, looper, clientSettings, connectedListener,
                connectionFailedListener
                );
    }

}
