package com.drasavo.endcycle;

import android.content.Context;
import android.os.Looper;

public final class ServiceClientFactory extends ApiCall.ClientBuilder {

  @Override
  public final ApiCall.ApiClientConnection buildClient(
      Context context,
      Looper looper,
      ClientSettings config,
      Object options,
      ApiClient.ConnectionCallbacks connectionListener,
      ApiClient.ConnectionFailedListener failureListener) {
    // Calling this always throws; it builds no client.
    throw new NoSuchMethodError();
  }
}
