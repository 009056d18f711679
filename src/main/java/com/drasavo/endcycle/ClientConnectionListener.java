/*
 * Passes connection callbacks to the owning ResultClient. A successful connect submits a
 * WeakResultListener to the owner's request sender. A failure, under the owner's lock, either
 * starts and then finishes resolution or stores the failure result.
 */
package com.drasavo.endcycle;

import android.os.Bundle;

public final class ClientConnectionListener implements ApiClient.ConnectionCallbacks, ApiClient.ConnectionFailedListener {

	public final ResultClient owner;

	public ClientConnectionListener(ResultClient owner) {
		this.owner = owner;
	}

	@Override
	public final void onConnected(Bundle bundle) {
		// While reconnecting, the sender is read under the lock and may be null, in which case
		// nothing is submitted.
		if (ResultClient.getStatus(owner).isReconnecting()) {
			ResultClient.getLock(owner).lock();
			try {
				if (ResultClient.getRequestSender(owner) == null) {
					return;
				}
				ResultClient.getRequestSender(owner).submit(new WeakResultListener(owner));
			} finally {
				ResultClient.getLock(owner).unlock();
			}
			return;
		}
		ResultClient.getRequestSender(owner).submit(new WeakResultListener(owner));
	}

	@Override
	public final void onConnectionSuspended(int cause) {
	}

	@Override
	public final void onConnectionFailed(ConnectionResult connectionResult) {
		ResultClient.getLock(owner).lock();
		try {
			if (ResultClient.shouldResolve(owner, connectionResult)) {
				ResultClient.startResolution(owner);
				ResultClient.finishResolution(owner);
			} else {
				ResultClient.storeFailure(owner, connectionResult);
			}
		} finally {
			ResultClient.getLock(owner).unlock();
		}
	}
}
