package com.drasavo.endcycle.features.online.net.listeners;

import com.drasavo.endcycle.features.online.net.ConnectionHandler;

/**
 * Gets notified when a connection handler reports an error on its connection.
 */
public interface ConnectionErrorListener {
    /**
     * Called when an error occurs during a connection.
     * @param connection The connection object which errored.
     */
    void connectionError(ConnectionHandler connection);
}
