package com.drasavo.endcycle.features.online.net.listeners;

import com.drasavo.endcycle.features.online.net.ConnectionHandler;

/**
 * Gets notified when a connection handler reports a successful connect.
 */
public interface ConnectListener {
    /**
     * Called when a connection has been established.
     * @param connection The connection object which connected.
     */
    void connected(ConnectionHandler connection);
}
