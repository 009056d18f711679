/*
 * Marker type that can never be made, since its only constructor is private.
 */
package com.drasavo.endcycle;

/**
 * Type that only tells one constructor from another; it is never made.
 */
public final class AccessMarker {
	private AccessMarker() {
	}
}
