/*
 * Adds nothing to ServiceSupervisor; its constructor only passes the context on, and the
 * supervisor keeps the application context and a main-looper handler from it.
 */
package com.drasavo.endcycle;

import android.content.Context;

/**
 * The {@link ServiceSupervisor} that {@link ServiceConnector#getInstance} hands out, over the
 * application context.
 */
public final class ServiceConnectorImpl extends ServiceSupervisor {
  public ServiceConnectorImpl(Context context) {
    super(context);
  }
}
