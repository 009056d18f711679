package com.drasavo.endcycle;

import android.content.Context;
import android.os.Looper;

public final class ServiceClientFactory extends ApiCall.ClientBuilder {

  @Override
  public final ApiCall.ApiClientConnection buildClient(
      Context context,
      Looper looper,
      ClientConfig config,
      Object options,
      ApiClient.ConnectionListener connectionListener,
      ApiClient.FailureListener failureListener) {
    // Calling this always throws; it builds no client.
    throw new NoSuchMethodError();
  }
}
