/*
 * Tests the Android API level the program runs on. The check is true from level 19 upward.
 */
package com.drasavo.endcycle;

import android.os.Build;

/**
 * Checks of the Android version the program runs on.
 */
public class SdkVersions {
	public static boolean isKitKatOrLater() {
		return Build.VERSION.SDK_INT >= 19;
	}
}
