/*
 * Pairs a connection result with the numeric id of the failing client. Both fields are final and
 * set once in the constructor.
 */
package com.drasavo.endcycle;

/**
 * A connection error being resolved, with the id of the client that failed.
 */
public final class ErrorResolver {
	public final ConnectionResult result;
	public final int clientId;

	public ErrorResolver(ConnectionResult result, int clientId) {
		this.result = result;
		this.clientId = clientId;
	}

	public final ConnectionResult getResult() {
		return result;
	}

	public final int getClientId() {
		return clientId;
	}
}
