package com.drasavo.endcycle;

/**
 * Told when a client fails to connect: the name the service clients take the listener under.
 */
public interface FailedCallback extends ResultListener2 {
}
