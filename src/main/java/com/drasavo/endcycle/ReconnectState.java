/*
 * Non-dismissable message that drives a reconnect on the given ConnectionHandler. init registers
 * message handlers and connection listeners, then reconnects; a connect triggers authentication,
 * an OK login runs onRetry, and a refused login, connection error or disconnect schedules a
 * LostConnectionScreen. dispose removes the same registrations, so init and dispose must come in
 * pairs.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.features.online.commands.authentication.AuthenticationResponseMessage;
import com.drasavo.endcycle.features.online.handlers.MessageHandlerMap;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.features.online.net.listeners.ConnectListener;
import com.drasavo.endcycle.features.online.net.listeners.ConnectionErrorListener;
import com.drasavo.endcycle.features.online.net.listeners.DisconnectListener;

public class ReconnectState extends NonDismissableMessage implements DisconnectListener,
        ConnectListener, ConnectionErrorListener {
    public final ConnectionHandler handler;
    public final MessageHandlerMap messageHandlers;
    public final Runnable onRetry;
    public final BaseScreen screen;

    public ReconnectState(final BaseScreen screen, final ConnectionHandler source, final Runnable onRetry) {
        super(MenuMessages.Online_Battle_Reconnect);

        this.screen = screen;
        this.onRetry = onRetry;
        this.handler = source;

        messageHandlers = new MessageHandlerMap();
        // Bad login and version mismatch are both handled as failures.
        messageHandlers.add(AuthenticationResponseMessage.BAD_LOGIN, this::onLoginFailed);
        messageHandlers.add(AuthenticationResponseMessage.OK, this::onLoginSucceeded);
        messageHandlers.add(AuthenticationResponseMessage.VERSION_MISMATCH, this::onLoginFailed);
    }

    public void onLoginSucceeded(ConnectionHandler source) {
        // Both outcomes set state 3 before running their follow-up.
        setState(3);
        onRetry.run();
    }

    public void onLoginFailed(ConnectionHandler source) {
        setState(3);
        scheduleMessage(new LostConnectionScreen(screen));
    }

    @Override
    public void connected(ConnectionHandler source) {
        Globals.authenticate();
    }

    @Override
    public void connectionError(ConnectionHandler source) {
        onLoginFailed(source);
    }

    @Override
    public void disconnected(ConnectionHandler source) {
        onLoginFailed(source);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Each registration made in init is undone here, so no callbacks reach a disposed message.
        messageHandlers.removeHandlers(handler.getMessageReceiver());

        handler.removeConnectionErrorListener(this);
        handler.removeConnectListener(this);
        handler.removeDisconnectListener(this);
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);

        messageHandlers.addHandlers(handler.getMessageReceiver());

        handler.addConnectionErrorListener(this);
        handler.addConnectListener(this);
        handler.addDisconnectListener(this);
        // Handlers and listeners are in place before reconnect, so a connect, error or login reply
        // that it triggers is not missed.
        handler.reconnect();
    }
}
