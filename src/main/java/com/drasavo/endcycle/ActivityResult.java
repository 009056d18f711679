/*
 * Checked exception whose only state is the message passed to its constructor.
 */
package com.drasavo.endcycle;

import android.content.Intent;

public class ActivityResult extends Exception {
    public ActivityResult(String message, Intent intent) {
        super(message);
    }
}
