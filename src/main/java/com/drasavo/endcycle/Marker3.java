package com.drasavo.endcycle;

/**
 * Marker interface without methods.
 */
public interface Marker3 {
}
