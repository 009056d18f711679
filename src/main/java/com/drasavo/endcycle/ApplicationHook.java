/*
 * Lets code run at application start, given the hook configuration and the application.
 */
package com.drasavo.endcycle;

import android.app.Application;

/**
 * Attached to the application with its configuration when the application starts.
 */
public abstract class ApplicationHook {
	public abstract void attach(HookConfig config, Application application);
}
