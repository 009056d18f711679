/*
 * The pair of events a ConnectedHandlerAdapter forwards from a service client.
 */
package com.drasavo.endcycle;

import android.os.Bundle;

/**
 * Told when a client connects and when its connection is suspended.
 */
public interface ConnectedCallback {
	void onConnected(Bundle hint);

	void onConnectionSuspended(int cause);
}
