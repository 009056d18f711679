package com.drasavo.endcycle.features.online.net.listeners;

/**
 * Combines the connect, disconnect and connection error listeners in one interface.
 */
public interface ConnectionStateListener extends ConnectListener, DisconnectListener, ConnectionErrorListener {
}
