package com.drasavo.endcycle;

import android.app.Activity;
import android.content.Intent;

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
}
