package com.drasavo.endcycle;

/**
 * A thread-local flag whose initial value is false.
 */
public final class BooleanThreadLocal extends ThreadLocal {

    @Override
    public final Object initialValue() {
        // Each thread reads false until it sets its own value. The value is a boxed Boolean.
        return false;
    }
}
