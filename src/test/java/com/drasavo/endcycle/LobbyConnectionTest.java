package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.features.lobby.LobbyConfiguration;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameModeType;
import com.drasavo.endcycle.features.online.base.chat.ChatGroup;
import com.drasavo.endcycle.features.online.base.chat.ChatMessage;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;
import com.drasavo.endcycle.features.online.commands.lobby.CreateLobbyCommand;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbyCommand;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyJoined;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

/**
 * Lobbies against the stand-ins: connecting and signing in, creating or joining a lobby, the lobby's messages
 * handed to the lobby, and lobby chat.
 */
public class LobbyConnectionTest {
	private ConnectionHandler connection;
	private final BaseScreen screen = new BaseScreen();
	private OnlineStandIns standIns;
	private OnlineStandIns.Peer peer;
	private ServerInfo server;

	@Before
	public void setUp() throws Exception {
		OnlineStandIns.stubGdx();
		standIns = new OnlineStandIns();
		connection = Globals.getConnection();
		server = standIns.server.info;
		OnlineStandIns.signIn("alice", "Alice");
	}

	@After
	public void tearDown() {
		if (peer != null) {
			peer.close();
		}
		if (standIns != null) {
			standIns.close();
		}
	}

	/** Connects, signs in with the server, and asks for the lobby. */
	private LobbyConnection connect(LobbyConnection lobbyConnection) throws InterruptedException {
		screen.addObject(new ServerConnectScreen(server.getIp(), null, () -> screen.addObject(lobbyConnection)));
		OnlineStandIns.await(screen, () -> lobbyConnection.lobbyJoined != null || lobbyConnection.failure != null);
		return lobbyConnection;
	}

	/** What the lobby screen does when it comes up: takes the lobby's messages that waited for it. */
	private Lobby enter(LobbyJoined joined) {
		Lobby lobby = new Lobby(joined.getLobbyId(), Globals.getPlayerList().getPlayer(joined.getHostId()));
		new LobbyMessageHandler(lobby).registerHandlersFor(connection);
		connection.processQueuedMessages();
		connection.setQueuing(false);
		return lobby;
	}

	@Test
	public void aLobbyCreatedHereIsJoinedByAnotherPlayerAndChatGoesBothWays() throws Exception {
		LobbyJoined joined = connect(new CreateLobbyConnection(server, () -> { })).lobbyJoined;
		assertTrue("the lobby's messages wait for the lobby screen", connection.isQueuing());
		Lobby lobby = enter(joined);
		assertTrue(lobby.isHost());
		assertEquals(2, lobby.getSlots().size());

		peer = new OnlineStandIns.Peer("bob", "Bob");
		peer.send(new JoinLobbyCommand(lobby.getId(), null));
		peer.next(LobbyJoined.class);
		OnlineStandIns.await(null, () -> lobby.getPlayers().size() == 2);

		new LobbyChatScreen(new TextField(), false).sendLobbyMessage("Hello Bob");
		ChatMessage atBob = peer.next(ChatMessage.class);
		assertEquals("Hello Bob", atBob.getMessage());
		assertEquals(Globals.getOnlineInformation().getId(), atBob.getFrom());

		peer.send(new ChatMessage(ChatGroup.LOBBY, "Hi Alice"));
		List<ChatMessage> chat = Globals.getChat().getChatMessages();
		OnlineStandIns.await(null, () -> !chat.isEmpty() && chat.get(chat.size() - 1).getMessage().equals("Hi Alice"));
		ChatMessage atAlice = chat.get(chat.size() - 1);
		assertEquals("Bob", Globals.getPlayerList().getPlayer(atAlice.getFrom()).getUsername());
	}

	@Test
	public void aPasswordLobbyLetsInOnlyWithItsPassword() throws Exception {
		peer = new OnlineStandIns.Peer("bob", "Bob");
		peer.send(new CreateLobbyCommand(LobbyGameModeType.Singles));
		long lobbyId = peer.next(LobbyJoined.class).getLobbyId();
		LobbyConfiguration configuration = peer.next(LobbyConfiguration.class);
		configuration.setPassword("secret");
		peer.send(configuration);
		peer.next(LobbyConfiguration.class);

		LobbyConnection wrong = connect(new JoinLobbyConnection(server, lobbyId, peer.id, "guess", () -> { }));
		assertSame(MenuMessages.Online_Connection_Authentication_BadLogin, wrong.failure);
		OnlineStandIns.await(screen, () -> !connection.isConnected());

		LobbyConnection right = connect(new JoinLobbyConnection(server, lobbyId, peer.id, "secret", () -> { }));
		assertEquals(lobbyId, right.lobbyJoined.getLobbyId());
		assertEquals(peer.id, right.lobbyJoined.getHostId());
	}
}
