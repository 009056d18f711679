/*
 * Deprecated interface with no members, usable only as a type marker.
 */
package com.drasavo.endcycle;

@Deprecated
public interface LegacyMarker5 {
}
