package com.drasavo.endcycle;

/**
 * Reports a failed connection result to the owner's target
 */
public final class SignalRunnable implements Runnable {
	public final SignalHost owner;

	public SignalRunnable (SignalHost owner) {
		this.owner = owner;
	}

	@Override
	public final void run () {
		// Each run reports a new failure result.
		SignalHost.getTarget(owner).reportFailure(new ConnectionResult(4));
	}
}
