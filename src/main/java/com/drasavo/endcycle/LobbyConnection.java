/*
 * Drives one lobby request through a waiting message. init registers the answer handlers and the
 * disconnect listener on the global connection, then calls onConnected so the subclass sends its
 * request. The handlers only record the outcome in volatile fields. update reads those fields
 * while the message is showing, unregisters through stop, schedules the next screen and runs
 * onDone. A join wins over a failure seen in the same update, and every failure also disconnects.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyJoined;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyResponses;
import com.drasavo.endcycle.features.online.handlers.MessageHandlerMap;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.features.online.net.listeners.DisconnectListener;

/**
 * Asks the server the game is connected to for a lobby (onConnected sends the request) and waits
 * for the answer. When the lobby is joined, the messages that follow are queued for the lobby
 * screen and LobbyJoinScreen takes over; a refusal or a dropped connection is shown instead.
 * onDone runs either way.
 */
public abstract class LobbyConnection extends NonDismissableMessage implements DisconnectListener {
    /**
     * Taken once when the object is built; every later step uses this same connection.
     */
    public final ConnectionHandler connection = Globals.getConnection();
    /**
     * Belongs to this request only, so stop removes exactly the handlers this object added.
     */
    public final MessageHandlerMap messageHandlers = new MessageHandlerMap();
    public final ServerInfo serverInfo;
    public final Runnable onDone;

    /**
     * Written by the join handler and read by update; non-null means the lobby was joined.
     */
    public volatile LobbyJoined lobbyJoined;
    /**
     * The message to show when the request fails. A later failure overwrites an earlier one that
     * update has not yet seen.
     */
    public volatile LocalizedMessage failure;

    /**
     * @param hostId the player whose lobby this is; the message may name them
     */
    public LobbyConnection(ServerInfo serverInfo, LocalizedMessage text, PlayerID hostId, Runnable onDone) {
        super(text, hostName(hostId));
        this.serverInfo = serverInfo;
        this.onDone = onDone;
        messageHandlers.add(LobbyJoined.class, this::onLobbyJoined);
        messageHandlers.add(LobbyResponses.PASSWORD_INCORRECT, this::onPasswordIncorrect);
        messageHandlers.add(LobbyResponses.LEFT_LOBBY, this::onLeftLobby);
    }

    public static String hostName(PlayerID hostId) {
        ServerPlayer host = Globals.getPlayerList().getPlayer(hostId);
        // Null when the host is not in the player list, so the message is built without a name.
        return host == null ? null : host.getUsername();
    }

    /**
     * Sends the request for the lobby.
     */
    public abstract void onConnected(ConnectionHandler connection);

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        // Handlers are registered before the request goes out, so an answer that arrives at once
        // is still caught.
        messageHandlers.addHandlers(connection.getMessageReceiver());
        connection.addDisconnectListener(this);
        onConnected(connection);
    }

    public void onLobbyJoined(ConnectionHandler connection, LobbyJoined message) {
        // The lobby state follows at once; it waits in the queue until the lobby screen is up.
        connection.setQueuing(true);
        lobbyJoined = message;
    }

    public void onPasswordIncorrect(ConnectionHandler connection) {
        failure = MenuMessages.Online_Connection_Authentication_BadLogin;
    }

    public void onLeftLobby(ConnectionHandler connection) {
        failure = MenuMessages.Online_Lobby_Left;
    }

    @Override
    public void disconnected(ConnectionHandler connection) {
        failure = MenuMessages.Online_LostConnection;
    }

    public void stop() {
        // Leaves the connection open; only the failure branch of update disconnects.
        messageHandlers.removeHandlers(connection.getMessageReceiver());
        connection.removeDisconnectListener(this);
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // States past STATE_SHOWING are skipped, so nothing is acted on while the message is
        // closing.
        if (getState() > STATE_SHOWING) {
            return;
        }
        // The join is checked first: if a refusal and a join are both recorded, the lobby is still
        // entered.
        if (lobbyJoined != null) {
            stop();
            scheduleMessage(new LobbyJoinScreen(serverInfo, lobbyJoined));
            onDone.run();
        } else if (failure != null) {
            stop();
            // Every failure, a wrong password included, drops the connection before the error
            // screen is scheduled.
            connection.disconnect();
            scheduleMessage(new MenuScreen2(failure));
            onDone.run();
        }
    }
}
