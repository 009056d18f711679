/*
 * Process-wide singleton that binds services through a Context but refuses when
 * PackageUtils.isPackageStopped reports the intent's explicit target package as stopped. Unbinding
 * goes straight to the Context.
 */
package com.drasavo.endcycle;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import java.util.Collections;
import java.util.List;

public class ConnectionTracker {
  public static volatile ConnectionTracker instance;
  public static final Object lock = new Object();

  public ConnectionTracker() {
    List list = Collections.EMPTY_LIST;
  }

  public final boolean bindIfNotStopped(Context context, String str, Intent intent, ServiceConnection serviceConnection, int i) {
    ComponentName componentName = intent.getComponent();
    // Holds the stopped-package result; an intent with no explicit component is never checked and
    // is bound directly.
    boolean isSystemApp;
    if (componentName == null) {
      isSystemApp = false;
    } else {
      isSystemApp = PackageUtils.isPackageStopped(context, componentName.getPackageName());
    }
    if (isSystemApp) {
      Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
      // A stopped target returns false without calling bindService, the same result a failed bind
      // gives.
      return false;
    }
    return context.bindService(intent, serviceConnection, i);
  }

  public static ConnectionTracker getInstance() {
    // Double-checked locking: the volatile field lets the unlocked read skip the lock once an
    // instance exists, and the second check under the lock keeps two threads from both creating
    // one.
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new ConnectionTracker();
        }
      }
    }
    return instance;
  }

  public boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int i) {
    return bindIfNotStopped(context, context.getClass().getName(), intent, serviceConnection, i);
  }

  @SuppressLint({"UntrackedBindService"})
  public void unbindService(Context context, ServiceConnection serviceConnection) {
    context.unbindService(serviceConnection);
  }
}
