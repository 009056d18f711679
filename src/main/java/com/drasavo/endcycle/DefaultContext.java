/*
 * Extends ListenerHolder; the constructor takes a builder but reads nothing from it.
 */
package com.drasavo.endcycle;

public final class DefaultContext extends ListenerHolder {

    public DefaultContext(ContextBuilder builder) {
    }
}
