/*
 * Holds one atomically swappable action listener; fire reads it once and calls it, doing nothing
 * when none is set.
 */
package com.drasavo.endcycle;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ListenerHolder
{
    public final AtomicReference<ActionListener> listener = new AtomicReference<ActionListener>();

    public final void fire()
    {
        final ActionListener destroyListener = listener.get();
        if (destroyListener != null)
        {
            destroyListener.onAction();
        }
    }
}
