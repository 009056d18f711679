package com.drasavo.endcycle;

import android.content.Context;
import android.os.Looper;

public final class GamesClientFactory extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client buildClient( Context context, Looper looper, ConnectionSettings clientSettings, Object o, ApiConnection.Listener connectionCallbacks, ApiConnection.FailureListener connectionFailedListener ) {
        // A null options object is replaced by GamesOptions.EMPTY, so the client always receives
        // non-null options.
        GamesOptions gamesOptions = (GamesOptions) o;
        if ( gamesOptions == null ) {
            gamesOptions = GamesOptions.EMPTY;
        }

        return new GamesServiceClient( context, looper, true, clientSettings, gamesOptions, connectionCallbacks, connectionFailedListener );
    }
}
