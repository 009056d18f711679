/*
 * Base class for deferred client work, tied to the ApiClientCallbacks state it was created with.
 * runIn compares that state with the current one and only then calls the subclass's execute.
 */
package com.drasavo.endcycle;

/**
 * Work posted to an API client for the connection state it is in; it is done only if the client is still in that
 * state when it comes to run.
 */
public abstract class ScheduledAction {

	public final ApiClientCallbacks state;

	public ScheduledAction(ApiClientCallbacks state) {
		this.state = state;
	}

	public abstract void execute();

	/** Does the work if the client's current state is still the one it was posted for. */
	public final void runIn(ApiClientCallbacks current) {
		// This is an identity comparison, so a different state object skips the work even if it is
		// equal.
		if (current == state) {
			execute();
		}
	}
}
