package com.drasavo.endcycle;

import androidx.lifecycle.Lifecycle;

/**
 * Receives each lifecycle event with the source that raised it.
 */
public interface LifecycleCallback {
	void onStateChanged(LifecycleSource source, Lifecycle.Event event, boolean cah, DataMap data);
}
