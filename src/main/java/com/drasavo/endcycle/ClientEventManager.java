/*
 * Declares only the interface through which the manager reads a client's connection state and
 * connection hint.
 */
package com.drasavo.endcycle;

import android.os.Bundle;

/**
 * Passes connection events of a client on to its listeners; {@link EventState} is what it asks of the
 * client before it does.
 */
public final class ClientEventManager {
	/** The client's side: whether it is connected, and the hint its listeners get on connecting. */
	public interface EventState {
		boolean isConnected();

		Bundle getConnectionHint();
	}
}
