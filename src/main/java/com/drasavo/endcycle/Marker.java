/*
 * An empty interface with no members, usable as a type tag.
 */
package com.drasavo.endcycle;

public interface Marker {
}
