/*
 * Callback whose accept ignores the data it receives and does nothing.
 */
package com.drasavo.endcycle;

public final class NullCallback2 implements Callback {

    @Override
    public void accept(CallbackData data) {
    }
}
