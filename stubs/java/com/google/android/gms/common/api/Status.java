/*
 * Stand-in for com.google.android.gms.common.api.Status of Google Play services: the outcome of a sign-in, with the
 * message shown to the user (null when the service gave none).
 */
package com.google.android.gms.common.api;

public final class Status {
	public final String message;

	public Status(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
