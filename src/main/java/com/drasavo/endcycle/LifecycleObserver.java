/*
 * Callback for a lifecycle event, given together with the LifecycleOwner that produced it.
 */
package com.drasavo.endcycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleObserver extends Marker2 {
    public void onLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event);
}
