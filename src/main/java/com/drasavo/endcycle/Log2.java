/*
 * Prints one Android log line whose text is the source's string form, a colon, then the message.
 */
package com.drasavo.endcycle;

import android.util.Log;

/**
 * Log lines of the ad web view code: the message, led by the object it concerns.
 */
public class Log2 {

	public static void log(int priority, String tag, Object source, String message) {
		Log.println(priority, tag, source + ": " + message);
	}
}
