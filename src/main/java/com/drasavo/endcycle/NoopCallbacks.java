package com.drasavo.endcycle;

/**
 * Empty final class that only carries the LegacyMarker4 type.
 */
public final class NoopCallbacks implements LegacyMarker4 {

}
