/*
 * Stand-in for com.google.android.gms.dynamite.DynamiteModule of Google Play services, as the library copies use it:
 * only its version-policy interface a, which they implement without members.
 */
package com.google.android.gms.dynamite;

public final class DynamiteModule {
	public interface a {
	}
}
