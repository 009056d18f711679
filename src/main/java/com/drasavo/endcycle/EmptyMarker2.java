/*
 * Declares an empty final class with no members, state or behaviour.
 */
package com.drasavo.endcycle;

public final class EmptyMarker2 {
}
