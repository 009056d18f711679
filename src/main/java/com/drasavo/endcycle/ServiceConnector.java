/*
 * Lazily creates one ServiceConnectorImpl per process. It also defines ServiceKey, a value object
 * that names a binding by action and package, or by component, plus flags. Keys compare by value,
 * so a key rebuilt from the same fields matches the one used to bind, as unbindByName relies on.
 * toIntent turns a key into the Intent for the binding.
 */
package com.drasavo.endcycle;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * Shared access point for binding to and unbinding from services.
 */
public abstract class ServiceConnector {
  public static final Object LOCK = new Object();
  public static ServiceConnector instance = null;

  /**
   * Returns the shared instance, creating it on first use.
   */
  public static ServiceConnector getInstance(Context context) {
    // Creation happens under LOCK, so concurrent first calls build one instance; using the
    // application context keeps the singleton from holding a shorter-lived context.
    synchronized (LOCK) {
        if (instance == null) {
            instance = new ServiceConnectorImpl(context.getApplicationContext());
        }
    }
    return instance;
  }

  /**
   * Identifies a service binding by action and package, or by component.
   */
  public static final class ServiceKey {
    public final String action;
    public final String packageName;
    public final ComponentName component;
    public final int flags;

    /**
     * The flags argument is not stored: this constructor uses 129 and the fixed package.
     */
    public ServiceKey(String action, int flags) {
      Preconditions.checkNotNull(action);
      this.action = action;
      this.packageName = "com.google.android.gms";
      this.component = null;
      this.flags = 129;
    }

    public ServiceKey(String action, String packageName, int flags) {
      Preconditions.checkNotNull(action);
      this.action = action;
      Preconditions.checkNotNull(packageName);
      this.packageName = packageName;
      this.component = null;
      this.flags = flags;
    }

    /**
     * Leaves action and package null, which sends toString and toIntent down the component path.
     */
    public ServiceKey(ComponentName component, int flags) {
      this.action = null;
      this.packageName = null;
      Preconditions.checkNotNull(component);
      this.component = component;
      this.flags = 129;
    }

    public final ComponentName getComponent() {
      return this.component;
    }

    public final String getPackageName() {
      return this.packageName;
    }

    public final int getFlags() {
      return this.flags;
    }

    @Override
    public final boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof ServiceKey)) {
        return false;
      }
      ServiceKey serviceKey = (ServiceKey) obj;
      // hashCode hashes the same four fields that equals compares, so equal keys hash alike.
      return ObjectUtils.equal(this.action, serviceKey.action) && ObjectUtils.equal(this.packageName, serviceKey.packageName) && ObjectUtils.equal(this.component, serviceKey.component) && this.flags == serviceKey.flags;
    }

    @Override
    public final int hashCode() {
      return ObjectUtils.hash(new Object[]{this.action, this.packageName, this.component, Integer.valueOf(this.flags)});
    }

    @Override
    public final String toString() {
      if (this.action == null) {
        return this.component.flattenToString();
      }
      return this.action;
    }

    public final Intent toIntent(Context context) {
      if (this.action != null) {
        // setPackage limits resolution to services in that package; the component form addresses
        // one service directly.
        return new Intent(this.action).setPackage(this.packageName);
      }
      return new Intent().setComponent(this.component);
    }
  }

  /**
   * Binds to a service.
   */
  public abstract boolean bindService(ServiceKey serviceKey, ServiceConnection connection, String statusMonitor);

  /**
   * Unbinds a service.
   */
  public abstract void unbindService(ServiceKey serviceKey, ServiceConnection connection, String statusMonitor);

  /**
   * Unbinds a service given by action, package name and flags.
   */
  public final void unbindByName(String action, String packageName, int flags, ServiceConnection connection, String statusMonitor) {
    // A fresh key works here because keys are compared by value.
    unbindService(new ServiceKey(action, packageName, flags), connection, statusMonitor);
  }
}
