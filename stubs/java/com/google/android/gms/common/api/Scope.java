/*
 * Stand-in for com.google.android.gms.common.api.Scope of Google Play services: an OAuth scope a sign-in asks for,
 * named by its URI. Two scopes with the same URI are the same scope.
 */
package com.google.android.gms.common.api;

public final class Scope {
	public final String uri;

	public Scope(String uri) {
		this.uri = uri;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Scope && ((Scope) o).uri.equals(uri);
	}

	@Override
	public int hashCode() {
		return uri.hashCode();
	}
}
