/*
 * Task that, when run, starts an activity for a result from the stored activity, using the stored
 * intent and request code.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLaunchTask extends Task {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public ActivityLaunchTask(Intent intent, Activity act, int code) {
        this.intent = intent;
        activity = act;
        requestCode = code;
    }

    @Override
    public final void run() {
        // A null intent makes run do nothing, and the activity is only used when an intent is
        // present.
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
