/*
 * Implements Marker with an empty body, adding no fields or methods.
 */
package com.drasavo.endcycle;

public final class EmptyMarker3 implements Marker {
}
