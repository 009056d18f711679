/*
 * Callback that handles one packet of type T, given the ConnectionHandler passed along with it.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.online.net.ConnectionHandler;

public interface PacketHandler<T> {

	void handle(ConnectionHandler connection, T packet);

}
