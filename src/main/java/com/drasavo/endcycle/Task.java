package com.drasavo.endcycle;

/**
 * Work run when the user picks the button of an error dialog, such as starting the activity that
 * resolves the error.
 */
public abstract class Task implements Runnable {
}
