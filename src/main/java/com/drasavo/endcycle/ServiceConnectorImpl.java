package com.drasavo.endcycle;

import android.content.Context;
import android.content.ServiceConnection;

/**
 * Binds to and unbinds from services through the application context; the key's flags are the
 * bind flags.
 */
public final class ServiceConnectorImpl extends ServiceConnector {
  public final Context context;

  public ServiceConnectorImpl(Context context) {
    this.context = context;
  }

  @Override
  public boolean bindService(ServiceKey serviceKey, ServiceConnection connection, String statusMonitor) {
    return context.bindService(serviceKey.toIntent(context), connection, serviceKey.getFlags());
  }

  @Override
  public void unbindService(ServiceKey serviceKey, ServiceConnection connection, String statusMonitor) {
    context.unbindService(connection);
  }
}
