package com.drasavo.endcycle;

/**
 * An empty {@link Callback} implementation.
 */
public final class NullCallback implements Callback {

    @Override
    public void accept(CallbackData data) {
    }
}
