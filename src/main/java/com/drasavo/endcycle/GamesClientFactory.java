/*
 * Builds the Play Games service client. It casts the untyped options argument to PlayGames.Options
 * and passes it on with the context, looper, settings and connection listeners.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.Looper;

public final class GamesClientFactory extends ApiCall.ClientBuilder {
    @Override
    public final ApiCall.ApiClientConnection buildClient( Context context, Looper looper, ClientSettings clientSettings, Object o, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.ConnectionFailedListener connectionFailedListener ) {
        // A null options object is replaced by PlayGames.Options.EMPTY, so the client always receives
        // non-null options.
        PlayGames.Options gamesOptions = (PlayGames.Options) o;
        if ( gamesOptions == null ) {
            gamesOptions = PlayGames.Options.EMPTY;
        }

        return new GamesServiceClient( context, looper, true, clientSettings, gamesOptions, connectionCallbacks, connectionFailedListener );
    }
}
