/*
 * Single-method listener given the lifecycle owner, its event, a boolean cah and a DataMap.
 */
package com.drasavo.endcycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleCallback {
	void onStateChanged(LifecycleOwner source, Lifecycle.Event event, boolean cah, DataMap data);
}
