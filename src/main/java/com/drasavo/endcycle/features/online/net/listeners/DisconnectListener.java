package com.drasavo.endcycle.features.online.net.listeners;

import com.drasavo.endcycle.features.online.net.ConnectionHandler;

/**
 * Gets notified when a connection handler reports that its connection closed.
 */
public interface DisconnectListener {
    /**
     * Called when a connection has been disconnected.
     * @param connection The connection object which disconnected.
     */
    void disconnected(ConnectionHandler connection);
}
