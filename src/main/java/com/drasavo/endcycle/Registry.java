package com.drasavo.endcycle;

import java.util.WeakHashMap;

/**
 * Holds no state; each subclass decides what handle does with the value.
 */
public abstract class Registry {
    static {
        new WeakHashMap<>();
    }

    public Registry() {
    }

    /**
     * Calling this loads the class, which runs its static initializer once.
     */
    public static void ensureLoaded() {
    }

    public abstract void handle(int value);
}
