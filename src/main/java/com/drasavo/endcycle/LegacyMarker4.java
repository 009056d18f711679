/*
 * Deprecated marker interface with no members; implementing it only tags a type.
 */
package com.drasavo.endcycle;

@Deprecated
public interface LegacyMarker4 {
}
