/*
 * A Callback whose accept does nothing with the data given.
 */
package com.drasavo.endcycle;

public final class EmptyCallback implements Callback {

    @Override
    public void accept(CallbackData data) {
    }
}
