/*
 * Builds the API connection for a client by handing every argument to an AuthClient, after
 * treating the options object as ApiOptions.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilderFactory extends ApiCall.ClientBuilder {
  @Override
  public final ApiCall.ApiClientConnection buildClient(Context context, Looper looper, ClientSettings clientSettings,
      Object options, ApiClient.ConnectionCallbacks connectionCallbacks,
      ApiClient.ConnectionFailedListener connectionFailureListener) {
    // Options of any other type fail here with a ClassCastException before a client is made.
    ApiOptions apiOptions = (ApiOptions) options;
    return
        new AuthClient(context, looper, clientSettings, apiOptions, connectionCallbacks, connectionFailureListener);
  }

}
