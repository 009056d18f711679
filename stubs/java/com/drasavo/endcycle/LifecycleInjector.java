/*
 * Stand-in for androidx.lifecycle.ReportFragment.injectIfNeededIn (lifecycle-runtime), as the library copy MainActivity
 * calls it: moves the activity's LifecycleRegistry along with the activity's own lifecycle callbacks.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LifecycleInjector {
	public static void inject(Activity activity) {
		// Needs API 29, where Activity gains this method; below that, androidx adds a
		// ReportFragment instead.
		activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			void move(Activity a, Lifecycle.State state) {
				if (a == activity && a instanceof LifecycleOwner && ((LifecycleOwner) a).getLifecycle() instanceof LifecycleRegistry)
					((LifecycleRegistry) ((LifecycleOwner) a).getLifecycle()).setCurrentState(state);
			}

			public void onActivityCreated(Activity a, Bundle state) { move(a, Lifecycle.State.CREATED); }
			public void onActivityStarted(Activity a) { move(a, Lifecycle.State.STARTED); }
			public void onActivityResumed(Activity a) { move(a, Lifecycle.State.RESUMED); }
			public void onActivityPaused(Activity a) { move(a, Lifecycle.State.STARTED); }
			public void onActivityStopped(Activity a) { move(a, Lifecycle.State.CREATED); }
			public void onActivitySaveInstanceState(Activity a, Bundle state) { }
			public void onActivityDestroyed(Activity a) { move(a, Lifecycle.State.DESTROYED); }
		});
	}
}
