/*
 * Android activity that exposes an AndroidX Lifecycle and sends key events through
 * KeyEventDispatcher. Key events first go to listeners that run before the view hierarchy, then to
 * the dispatcher, which can call back into superDispatchKeyEvent for the normal Activity handling.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class MainActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {

    public LifecycleRegistry lifecycleRegistry;

    public MainActivity() {
        new OrderedMap<>();
        // Created in the constructor so getLifecycle has a registry before onCreate runs.
        lifecycleRegistry = new LifecycleRegistry(this);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View view = getWindow().getDecorView();
        // Short-circuit order matters: once the decor view has consumed the event before the
        // hierarchy, the full dispatch is skipped.
        return (view != null && KeyEventDispatcher.dispatchBeforeHierarchy(view, event)) || KeyEventDispatcher.dispatchKeyEvent(this, view, this, event);
    }

    @Override
    public boolean superDispatchKeyEvent(KeyEvent event) {
        // Gives KeyEventDispatcher a path to the plain Activity dispatch, which the overridden
        // dispatchKeyEvent would otherwise hide.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View view = getWindow().getDecorView();
        // Shortcut keys get the same pre-hierarchy check, then fall back to the Activity default.
        return (view != null && KeyEventDispatcher.dispatchBeforeHierarchy(view, event)) || super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the activity is initialised before LifecycleInjector sees
        // it.
        LifecycleInjector.inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // the lifecycle falls back to CREATED once the state is being saved
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }
}
