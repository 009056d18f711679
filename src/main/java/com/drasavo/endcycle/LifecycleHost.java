package com.drasavo.endcycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Access to an Activity for starting activities for a result and for keeping tagged lifecycle
 * callbacks.
 */
public interface LifecycleHost
{
    Activity getActivity();
    void startActivityForResult(Intent intent, int callbackID);
    <T extends LifecycleCallback> T getCallback(String tag, Class<T> kind);
    void addCallback(String tag, LifecycleCallback callback);

    /** How far the host's lifecycle has gone: 0 not created, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed. */
    int getLifecycleState();

    /** The state the host was created with, or null. */
    Bundle getSavedInstanceState();

    static int getState(LifecycleHost host)
    {
        return host.getLifecycleState();
    }

    static Bundle getSavedState(LifecycleHost host)
    {
        return host.getSavedInstanceState();
    }
}
