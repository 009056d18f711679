/*
 * Keeps the application context in a static field that is set once; any later init call only logs
 * a warning and leaves the stored value as it is.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.util.Log;

/**
 * Holds the application context.
 */
public final class AppContextHolder {
    public static Context appContext;

    public static synchronized void init(Context context) {
        if (appContext == null) {
            // A null context leaves the field null, so a later call can still set it.
            if (context != null)
                appContext = context.getApplicationContext();
        } else Log.w("GoogleCertificates", "GoogleCertificates has been " +
                "initialized already");
    }
}
