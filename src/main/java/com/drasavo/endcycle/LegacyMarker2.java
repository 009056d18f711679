/*
 * Deprecated marker interface with no members; implementing it adds no behaviour.
 */
package com.drasavo.endcycle;

@Deprecated
public interface LegacyMarker2 {
}
