package com.drasavo.endcycle;

/**
 * Marker-only type with no members.
 */
public final class PlaceholderListener implements LegacyMarker3 {

}
