/*
 * Marker implementation with no state and an empty constructor.
 */
package com.drasavo.endcycle;

public final class NullHandler2 implements Marker {
    public NullHandler2() {

    }
}
