package com.drasavo.endcycle;

/**
 * An object with an associated timestamp.
 */
public interface Timestamped {
    /**
     * Timestamp of the object.
     */
    long getTimestamp();
}
