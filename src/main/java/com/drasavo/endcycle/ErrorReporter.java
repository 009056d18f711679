/*
 * Logs a recovered exception with its stack trace at error level to the Android log, under the tag
 * "ErrorReporter".
 */
package com.drasavo.endcycle;

import android.util.Log;

/**
 * Reports an exception that was caught and worked around, to the log.
 */
public class ErrorReporter {

  public static void report(Exception e) {
    Log.e("ErrorReporter", "Caught and recovered", e);
  }
}
