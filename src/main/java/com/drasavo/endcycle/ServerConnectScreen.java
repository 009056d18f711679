/*
 * A blocking message screen that runs a server connection and sign-in handshake. init hooks this
 * screen into the shared connection and starts connecting. The connection callbacks and the
 * authentication reply only set the volatile fields authenticated and failure. update polls those
 * fields on the game thread while the screen is up to showing. It then either unhooks and runs
 * onConnected, or unhooks, disconnects and shows the failure.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.features.online.commands.authentication.AuthenticationResponseMessage;
import com.drasavo.endcycle.features.online.handlers.MessageHandlerMap;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.features.online.net.OnlineProperties;
import com.drasavo.endcycle.features.online.net.listeners.ConnectionStateListener;

/**
 * Connects the game's connection to a server and signs in there with the server password. Once
 * the server accepts, onConnected runs; otherwise the reason is shown and the connection dropped.
 * Connection events arrive on the network thread; update acts on them.
 */
public class ServerConnectScreen extends NonDismissableMessage implements ConnectionStateListener {
    /**
     * This is the global connection, so the listener and handlers added here stay on it until stop
     * removes them.
     */
    public final ConnectionHandler connection = Globals.getConnection();
    public final MessageHandlerMap messageHandlers = new MessageHandlerMap();
    public final String ip;
    public final String password;
    public final Runnable onConnected;

    /**
     * Set only by an OK reply. update checks it before failure, so success wins if both are set.
     */
    public volatile boolean authenticated;
    /**
     * The reason the sign-in failed, or null while it has not.
     */
    public volatile LocalizedMessage failure;

    public ServerConnectScreen(String ip, String password, Runnable onConnected) {
        super(MenuMessages.Online_Connection_Connecting);
        this.ip = ip;
        this.password = password;
        this.onConnected = onConnected;
        // Added to the local map here, but attached to the connection's receiver only in init.
        messageHandlers.add(AuthenticationResponseMessage.class, this::onAuthenticationResponse);
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        // The listener and handlers are attached before connect, so early connection events and
        // replies reach this screen.
        connection.addConnectionStateListener(this);
        messageHandlers.addHandlers(connection.getMessageReceiver());
        connection.connect(ip, OnlineProperties.TCP_PORT, OnlineProperties.UDP_PORT);
    }

    @Override
    public void connected(ConnectionHandler connection) {
        // No signed-in player means no sign-in message can be sent.
        if (!Globals.authenticate(password)) {
            failure = MenuMessages.Online_Connection_Authentication_BadLogin;
        }
    }

    @Override
    public void connectionError(ConnectionHandler connection) {
        failure = MenuMessages.Online_Connection_ConnectionError;
    }

    @Override
    public void disconnected(ConnectionHandler connection) {
        // A drop after success is not treated as a failure. A drop before it is reported as a
        // connection error.
        if (!authenticated) {
            failure = MenuMessages.Online_Connection_ConnectionError;
        }
    }

    public void onAuthenticationResponse(ConnectionHandler connection, AuthenticationResponseMessage response) {
        // Any reply other than OK or VERSION_MISMATCH is treated as a bad login.
        if (response == AuthenticationResponseMessage.OK) {
            authenticated = true;
        } else if (response == AuthenticationResponseMessage.VERSION_MISMATCH) {
            failure = MenuMessages.Online_Connection_Authentication_VersionMismatch;
        } else {
            failure = MenuMessages.Online_Connection_Authentication_BadLogin;
        }
    }

    public void stop() {
        connection.removeConnectionStateListener(this);
        messageHandlers.removeHandlers(connection.getMessageReceiver());
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // States numbered above STATE_SHOWING skip the checks below.
        if (getState() > STATE_SHOWING) {
            return;
        }
        if (authenticated) {
            // stop runs before onConnected, so the next step takes over the connection without
            // this screen's listener and handlers.
            stop();
            end();
            onConnected.run();
        } else if (failure != null) {
            stop();
            // stop has already removed the listener, so this disconnect does not reach
            // disconnected here.
            connection.disconnect();
            // The failure text is shown in a new MenuScreen2 scheduled from this screen.
            scheduleMessage(new MenuScreen2(failure));
        }
    }
}
