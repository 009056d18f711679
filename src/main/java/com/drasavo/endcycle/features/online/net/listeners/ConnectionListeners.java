/*
 * Collects connect, disconnect and connection-error listeners in three lists so the same set can
 * be attached to a ConnectionHandler with add(ConnectionHandler) and later detached with stop. The
 * lists are only read when attaching or detaching, so a listener added afterwards reaches a
 * handler only on the next add call.
 */
package com.drasavo.endcycle.features.online.net.listeners;

import com.drasavo.endcycle.features.online.net.ConnectionHandler;

import java.util.ArrayList;
import java.util.List;

public class ConnectionListeners {

    public List<ConnectionErrorListener> connectionErrorListeners = new ArrayList<>();
    public List<ConnectListener> connectListeners = new ArrayList<>();
    public List<DisconnectListener> disconnectListeners = new ArrayList<>();

    /**
     * Puts the one object into all three lists, so stop later removes it for every event type.
     */
    public void add(final ConnectionStateListener listener) {
        addConnectListener(listener);
        addConnectionErrorListener(listener);
        addDisconnectListener(listener);
    }

    public void addConnectListener(final ConnectListener connectListener) {
        this.connectListeners.add(connectListener);
    }

    public void addConnectionErrorListener(final ConnectionErrorListener connectionErrorListener) {
        this.connectionErrorListeners.add(connectionErrorListener);
    }

    public void addDisconnectListener(final DisconnectListener disconnectListener) {
        this.disconnectListeners.add(disconnectListener);
    }

    /**
     * Detaches every collected listener from the handler but keeps the lists, so the same set can
     * be attached again to this or another handler.
     */
    public void stop(final ConnectionHandler connectionHandler) {
        for (ConnectListener listener : connectListeners) {
            connectionHandler.removeConnectListener(listener);
        }
        for (ConnectionErrorListener listener : connectionErrorListeners) {
            connectionHandler.removeConnectionErrorListener(listener);
        }
        for (DisconnectListener listener : disconnectListeners) {
            connectionHandler.removeDisconnectListener(listener);
        }
    }

    /**
     * Calling this twice passes each listener to the handler again, and a listener added twice to
     * a list is passed twice.
     */
    public void add(final ConnectionHandler connectionHandler) {
        for (ConnectListener listener : connectListeners) {
            connectionHandler.addConnectListener(listener);
        }
        for (ConnectionErrorListener listener : connectionErrorListeners) {
            connectionHandler.addConnectionErrorListener(listener);
        }
        for (DisconnectListener listener : disconnectListeners) {
            connectionHandler.addDisconnectListener(listener);
        }
    }
}
