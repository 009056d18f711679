/*
 * A scheduled action that, when it runs, reports a suspended connection to the target, always
 * passing 1 as the cause.
 */
package com.drasavo.endcycle;

public final class ReleaseTask extends ScheduledAction {

	public final ApiClientCallbacks2 target;

	public ReleaseTask(ApiClientCallbacks2 target, ApiClientCallbacks callbacks) {

		super(callbacks);

		this.target = target;
	}

	@Override public final void execute() {

		target.onConnectionSuspended(1);
	}

}
