package com.drasavo.endcycle;

/**
 * Marker interface with no members; it carries only its type parameter.
 */
public interface TypedMarker<T> {

}
