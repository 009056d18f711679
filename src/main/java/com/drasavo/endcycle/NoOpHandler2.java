package com.drasavo.endcycle;

/**
 * Empty implementation of {@link LegacyMarker2}.
 */
public final class NoOpHandler2 implements LegacyMarker2 {
}
