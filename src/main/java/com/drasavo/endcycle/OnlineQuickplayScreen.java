/*
 * Menu screen that runs a quick-play connection. It tries each listed lobby in turn, then each
 * listed server on which it asks for a new lobby, until one admits the player. init registers the
 * listener and the message handlers and then calls connectNext. Each connection error or
 * disconnect calls connectNext again, which takes the next entry. After a good authentication the
 * screen sends a create or join command, onLobbyJoined claims the first free slot, and JOINED_SLOT
 * moves on to LobbyJoinScreen. When both lists run out it stops and shows a no-connection message.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.features.lobby.LobbyConfiguration;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameModeType;
import com.drasavo.endcycle.features.online.base.lobbies.LobbyInfo;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;
import com.drasavo.endcycle.features.online.commands.authentication.AuthenticationResponseMessage;
import com.drasavo.endcycle.features.online.commands.lobby.CreateLobbyCommand;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbyCommand;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbySlotCommand;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyJoined;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyResponses;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySetCPU;
import com.drasavo.endcycle.features.online.handlers.MessageHandlerMap;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.features.online.net.OnlineProperties;
import com.drasavo.endcycle.features.online.net.listeners.ConnectionStateListener;

import java.util.List;

public class OnlineQuickplayScreen extends MenuScreen2 implements ConnectionStateListener {

	public final ConnectionHandler connection = Globals.getConnection();
	public final LobbyGameModeType gameMode;
	public final List<ServerInfo> servers;
	public final List<LobbyInfo> lobbies;
	public final MessageHandlerMap messageHandlers;

	public ServerInfo server;
	// -1 when a new lobby is to be created on the server
	public long lobbyId;

	public Lobby lobby;
	public LobbyMessageHandler joinController;

	public OnlineQuickplayScreen(LobbyGameModeType gameMode, List<ServerInfo> servers, List<LobbyInfo> lobbies) {
		// The title depends on whether any lobby was found when the screen was built.
		super(lobbies.size() == 0 ? MenuMessages.Online_Quickplay_NoLobby : MenuMessages.Online_Quickplay_Found);
		this.gameMode = gameMode;
		this.servers = servers;
		this.lobbies = lobbies;

		this.messageHandlers = new MessageHandlerMap();
		this.messageHandlers.add(AuthenticationResponseMessage.class, this::onAuthenticationResponse);

		// One callback handles all three refusal responses.
		final ConnectionHandlerCallback joinFailedCallback = this::onJoinFailed;
		this.messageHandlers.add(LobbyResponses.SLOT_FULL, joinFailedCallback);
		this.messageHandlers.add(LobbyResponses.SLOT_JOIN_ERROR, joinFailedCallback);
		this.messageHandlers.add(LobbyResponses.PASSWORD_INCORRECT, joinFailedCallback);
		this.messageHandlers.add(LobbyJoined.class, this::onLobbyJoined);
		this.messageHandlers.add(LobbyResponses.JOINED_SLOT, this::onLobbyStarted);
	}

	public final void onAuthenticationResponse(ConnectionHandler connection, AuthenticationResponseMessage m) {
		if (m == AuthenticationResponseMessage.OK) {
			// Which command is sent depends on what connectNext chose for this connection.
			if (this.lobbyId == -1L) {
				this.connection.sendTCP(new CreateLobbyCommand(gameMode));
			} else {
				this.connection.sendTCP(new JoinLobbyCommand(lobbyId, null));
			}
		} else {
			// Any response other than OK drops this connection.
			this.connection.disconnect();
		}
	}

	public void onJoinFailed(ConnectionHandler connection) {
		connection.disconnect();
		// Drops the lobby that onLobbyJoined built.
		lobby = null;
	}

	@Override
	public void connected(ConnectionHandler connection) {
		// Authentication starts on connect; if it cannot start, the connection is dropped.
		if (!Globals.authenticate()) {
			connection.disconnect();
		}
	}

	@Override
	public void connectionError(ConnectionHandler connection) {
		// Each failure or disconnect moves on to the next lobby or server; entries are removed as
		// they are tried, so none is retried.
		connectNext();
	}

	@Override
	public void disconnected(ConnectionHandler connection) {
		connectNext();
	}

	@Override
	public void dispose() {
		super.dispose();
		stop();
	}

	@Override
	public void init(BaseScreen transition) {
		super.init(transition);
		// Handlers are registered before the first connect, so responses to it reach this screen.
		start();
		connectNext();
	}

	public void start() {
		connection.addConnectionStateListener(this);
		messageHandlers.addHandlers(this.connection.getMessageReceiver());
	}

	public void stop() {
		connection.removeConnectionStateListener(this);
		messageHandlers.removeHandlers(this.connection.getMessageReceiver());
	}

	public void connectNext() {
		// Lobbies are tried before servers; both lists are consumed from the front and changed in
		// place, so they must be modifiable.
		if (lobbies.size() == 0) {
			if (servers.size() == 0) {
				stop();
				setState(2);
				scheduleMessage(new MenuScreen2(MenuMessages.Online_Quickplay_NoConnection));
			} else {
				server = servers.remove(0);
				lobbyId = -1L;
				connection.connect(server.getIp(), OnlineProperties.TCP_PORT, OnlineProperties.UDP_PORT);
			}
		} else {
			final LobbyInfo info = lobbies.remove(0);
			server = info.getServerInfo();
			lobbyId = info.getLobbyId();

			connection.connect(server.getIp(), OnlineProperties.TCP_PORT, OnlineProperties.UDP_PORT);
		}
	}

	public void onLobbyJoined(ConnectionHandler connection, LobbyJoined message) {
		final ServerPlayer host = Globals.getPlayerList().getPlayer(message.getHostId());
		lobby = new Lobby(message.getLobbyId(), host);

		// The first free slot is taken for this player and removed from the list, so the loop
		// below covers only the other slots.
		final int slotId = message.getFreeSlots().remove(0);
		// Only the creator of a new lobby configures it: it sends the mode and fills every other
		// free slot with a CPU entry.
		if (lobbyId == -1L) {
			final LobbyConfiguration configuration = new LobbyConfiguration();
			configuration.setModeType(gameMode);
			lobby.setConfiguration(configuration);
			this.connection.sendTCP(configuration);

			for (int freeSlotId : message.getFreeSlots()) {
				this.connection.sendTCP(new LobbySetCPU(freeSlotId, 5));
			}
		}

		joinController = new LobbyMessageHandler(lobby);
		// Lobby messages are routed to the new lobby before the slot request is sent.
		joinController.registerHandlersFor(connection);

		connection.sendTCP(new JoinLobbySlotCommand(slotId));
	}

	public void onLobbyStarted(ConnectionHandler connection) {
		// Stops listening first, so this screen no longer reacts to connection events once the
		// slot is joined.
		stop();
		setState(2);

		this.connection.setQueuing(true);

		joinController.unregisterHandlers(connection);
		scheduleMessage(new LobbyJoinScreen(this.server, lobby));
	}
}
