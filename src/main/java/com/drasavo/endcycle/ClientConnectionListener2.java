/*
 * Forwards connection callbacks into a ConnectionManager's shared state, holding the manager's
 * lock around every update. Connect and failure store a result and wake all waiters; suspension
 * either hands the cause to the retry handler or clears the connecting flag and retries the
 * connect.
 */
package com.drasavo.endcycle;

import android.os.Bundle;

/**
 * Receives the connection callbacks for a {@link ConnectionManager}
 */
public final class ClientConnectionListener2 implements ConnectionCallbacks {
	public final ConnectionManager owner;

	public ClientConnectionListener2 (ConnectionManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onConnected (Bundle bundle) {
		ConnectionManager.getLock(owner).lock();

		try {
			// Bundle and result are both set before signalAll, so woken waiters see them together.
			ConnectionManager.setConnectionBundle(owner, bundle);
			ConnectionManager.setConnectionResult(owner, ConnectionResult.e);
			ConnectionManager.signalAll(owner);
		} finally {
			ConnectionManager.getLock(owner).unlock();
		}
	}

	@Override
	public final void onConnectionFailed (ConnectionResult connectionResult) {
		ConnectionManager.getLock(owner).lock();

		try {
			ConnectionManager.setConnectionResult(owner, connectionResult);
			ConnectionManager.signalAll(owner);
		} finally {
			ConnectionManager.getLock(owner).unlock();
		}
	}

	//Lost connection
	@Override
	public final void onConnectionSuspended (int cause, boolean canRetry) {
		ConnectionManager.getLock(owner).lock();

		try {
			// The handler path is taken only when no connect is in progress and a client exists
			// and reports itself connected; connecting is set to true before the handler runs.
			if (!ConnectionManager.isConnecting(owner) && ConnectionManager.getClient(owner) != null && ConnectionManager.getClient(owner).isConnected()) {
				ConnectionManager.setConnecting(owner, true);
				ConnectionManager.getRetryHandler(owner).handleSuspension(cause);
			} else {
				ConnectionManager.setConnecting(owner, false);
				ConnectionManager.retryConnect(owner, cause, canRetry);
			}
		} finally {
			ConnectionManager.getLock(owner).unlock();
		}
	}

}
