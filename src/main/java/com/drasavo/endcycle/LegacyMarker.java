/*
 * Declares an empty interface marked deprecated, with no methods.
 */
package com.drasavo.endcycle;

@Deprecated
public interface LegacyMarker {
}
