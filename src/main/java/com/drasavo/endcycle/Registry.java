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

    public abstract void handle(int value);
}
