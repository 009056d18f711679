/*
 * Adapts ConnectedCallback to the service client's handler interface by passing both events on
 * unchanged. The callback must not be null, since each event calls it directly.
 */
package com.drasavo.endcycle;

import android.os.Bundle;

/**
 * Passes a service client's connection events on to a {@link ConnectedCallback}.
 */
public final class ConnectedHandlerAdapter implements BaseServiceClient.ConnectedHandler {
	public final ConnectedCallback callback;

	public ConnectedHandlerAdapter(ConnectedCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onConnected(Bundle hint) {
		callback.onConnected(hint);
	}

	@Override
	public final void onConnectionSuspended(int cause) {
		callback.onConnectionSuspended(cause);
	}
}
