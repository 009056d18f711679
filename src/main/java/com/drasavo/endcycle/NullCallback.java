package com.drasavo.endcycle;

/**
 * An empty {@link Callback} implementation.
 */
public final class NullCallback implements Callback {

}
