/*
 * A marker interface with no members, used only to tag the types that implement it.
 */
package com.drasavo.endcycle;

public interface EmptyMarker {
}
