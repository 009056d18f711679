/*
 * Reports whether the calling thread is Android's main thread, by comparing its Looper with the
 * main Looper.
 */
package com.drasavo.endcycle;

import android.os.Looper;

public final class ThreadUtils {
	public static boolean isMainThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}
}
