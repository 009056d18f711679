/*
 * An application hook whose attach ignores its config and application.
 */
package com.drasavo.endcycle;

import android.app.Application;

public class AppLifecycleHook extends ApplicationHook {

	@Override
	public void attach(HookConfig config, Application application) {
	}


}
