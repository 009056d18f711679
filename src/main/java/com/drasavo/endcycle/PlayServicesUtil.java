/*
 * Decides from the app's flags and the system build type whether test-key signatures count.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

/**
 * Checks about which signatures Play services accepts.
 */
public class PlayServicesUtil {
	/** Test keys are accepted by debuggable apps and on builds other than user builds. */
	public static boolean acceptsTestKeys(Context context) {
		// Release devices report Build.TYPE as "user", so a userdebug or eng build passes even
		// when the app is not debuggable.
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 || !"user".equals(Build.TYPE);
	}
}
