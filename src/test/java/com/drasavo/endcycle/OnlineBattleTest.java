/*
 * Drives the online menus and battles of the game on its Android host, with OnlineStandIns running
 * the servers the game talks to. Peer objects are extra clients that send commands and read the
 * server's replies. setUp signs in, opens OnlineMenuScreen from the hub and keeps it; helpers
 * press its buttons to create, join or quick-match, then wait for ResultScreen, which serves as
 * the lobby screen. Keys go through the activity's AndroidInput, the path device keys take. Each
 * wait renders a frame and sleeps 2 ms, up to 2000 times; tearDown closes the peer before the
 * servers.
 */
package com.drasavo.endcycle;

import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidInput;
import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.features.lobby.LobbyConfiguration;
import com.drasavo.endcycle.features.lobby.LobbySlot;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameModeType;
import com.drasavo.endcycle.features.online.base.chat.ChatGroup;
import com.drasavo.endcycle.features.online.base.chat.ChatMessage;
import com.drasavo.endcycle.features.online.base.lobbies.LobbyInfo;
import com.drasavo.endcycle.features.online.base.lobbies.ServerFinder;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;
import com.drasavo.endcycle.features.online.commands.battle.state.BattleCommands;
import com.drasavo.endcycle.features.online.commands.lobby.CreateLobbyCommand;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbyCommand;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbySlotCommand;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyCommands;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyJoined;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyKickPlayer;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyResponses;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySetCPU;
import com.drasavo.endcycle.features.online.net.OnlineProperties;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.standins.GameServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;

/**
 * Online play in the game on its Android host, against the stand-ins: from the Online menu into a lobby (quick match,
 * create, join, password), lobby chat and ping, then a battle played or watched to its end and back to the lobby.
 * The other player is a peer.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineBattleTest {
	private GameHost host;
	private OnlineStandIns standIns;
	private OnlineStandIns.Peer peer;
	private OnlineMenuScreen online;

	@Before
	public void setUp() throws Exception {
		host = new GameHost();
		standIns = new OnlineStandIns();
		// Sign-in happens once the hub shows, and the Online menu is then opened through hub.open
		// rather than through a button.
		frames(() -> BaseScreen.getCurrent() instanceof PostLogoScreen);
		OnlineStandIns.signIn("alice", "Alice");
		PostLogoScreen hub = (PostLogoScreen) BaseScreen.getCurrent();
		hub.open(new OnlineMenuScreen(hub));
		frames(() -> BaseScreen.getCurrent() instanceof OnlineMenuScreen);
		online = (OnlineMenuScreen) BaseScreen.getCurrent();
	}

	@After
	public void tearDown() {
		// Only a test that created a peer closes it, and it does so before the servers stop.
		if (peer != null) {
			peer.close();
		}
		if (standIns != null) {
			standIns.close();
		}
	}

	/** Renders frames until the condition holds; fails after 2000. */
	private void frames(BooleanSupplier until) throws Exception {
		for (int i = 0; i < 2000 && !until.getAsBoolean(); i++) {
			host.frame();
			// The sleep gives network threads time between frames, so a wait lasts about 4 s plus
			// render time at most.
			Thread.sleep(2);
		}
		assertTrue("timed out", until.getAsBoolean());
	}

	private ResultScreen lobbyScreen() throws Exception {
		frames(() -> BaseScreen.getCurrent() instanceof ResultScreen);
		return (ResultScreen) BaseScreen.getCurrent();
	}

	/** Taps the key through the host's input: pressed and released within a frame. */
	private void key(int keyCode) throws Exception {
		AndroidInput input = host.activity.getInput();
		input.onKey(host.graphics.getView(), keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		input.onKey(host.graphics.getView(), keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		host.frame();
	}

	/** Types the text as the soft keyboard hands it on, in one event. */
	private void type(String text) throws Exception {
		// A KeyEvent built from a string carries the whole text in one event, with KEYCODE_UNKNOWN
		// as its key code, which is how Android hands on typed text.
		host.activity.getInput().onKey(host.graphics.getView(), KeyEvent.KEYCODE_UNKNOWN,
				new KeyEvent(SystemClock.uptimeMillis(), text, KeyCharacterMap.VIRTUAL_KEYBOARD, 0));
		host.frame();
	}

	/** Create Lobby: the first server of the list, then the lobby screen. */
	private ResultScreen createLobby() throws Exception {
		online.createLobbyButton.activate();
		// The server picker is taken right after the press, but its list can still be empty, so
		// selection waits for the first server.
		HostServerSelectScreen select = online.findObject(HostServerSelectScreen.class);
		frames(() -> !Globals.getServerList().get().isEmpty());
		select.selectServer(0, Globals.getServerList().get().get(0));
		return lobbyScreen();
	}

	/** Join Lobby: the lobby list once the search is done. */
	private LobbySelectScreen joinLobby() throws Exception {
		online.joinLobbyButton.activate();
		// Waits for the search to start and then to end, so a list left over from before the press
		// is not taken.
		frames(ServerFinder::isFinding);
		frames(() -> !ServerFinder.isFinding());
		return online.findObject(LobbySelectScreen.class);
	}

	/** Quick Match with "Official?" on (the web API lists the stand-in's server as official), 1v1. */
	private ResultScreen quickMatch() throws Exception {
		online.quickMatchButton.activate();
		QuickMatchScreen quick = online.findObject(QuickMatchScreen.class);
		// Only the dedicated toggle is changed; Singles must already be the mode, since nothing
		// here sets it.
		quick.dedicatedToggle.activate();
		assertEquals(LobbyGameModeType.Singles, quick.modeSelector.getValue());
		quick.findButton.activate();
		return lobbyScreen();
	}

	@Test
	public void quickMatchWithNoOpenLobbyCreatesOneTakesASlotAndGivesTheOtherToACpu() throws Exception {
		ResultScreen lobby = quickMatch();

		// With no open lobby to join, quick match makes the local player host a new one.
		assertTrue(lobby.lobbyState.isHost());
		// The host ends in slot 0 and slot 1 gets CPU level 5; both are waited for, as each needs
		// a server reply.
		frames(() -> lobby.lobbyState.getSelectedSlot() == lobby.lobbyState.getSlots().get(0));
		frames(() -> lobby.lobbyState.getSlots().get(1).getCpuLevel() == 5);
	}

	@Test
	public void quickMatchJoinsTheFreeSlotOfAnOpenLobby() throws Exception {
		peer = new OnlineStandIns.Peer("bob", "Bob");
		// The peer hosts a Singles lobby and takes slot 0, which leaves slot 1 free for quick
		// match.
		peer.send(new CreateLobbyCommand(LobbyGameModeType.Singles));
		peer.next(LobbyJoined.class);
		peer.send(new JoinLobbySlotCommand(0));
		peer.expect(LobbyResponses.JOINED_SLOT);

		ResultScreen lobby = quickMatch();

		assertFalse(lobby.lobbyState.isHost());
		// The lobby's host is the peer, compared by player id.
		assertEquals(peer.id, lobby.lobbyState.getHost().getPlayerId());
		frames(() -> lobby.lobbyState.getSelectedSlot() == lobby.lobbyState.getSlots().get(1));
	}

	@Test
	public void chatInTheLobbyGoesBothWays() throws Exception {
		ResultScreen lobby = createLobby();
		peer = new OnlineStandIns.Peer("bob", "Bob");
		// The peer joins by lobby id, with a null password.
		peer.send(new JoinLobbyCommand(lobby.lobbyState.getId(), null));
		peer.next(LobbyJoined.class);
		// Two players in the local lobby state show that the join has reached the game.
		frames(() -> lobby.lobbyState.getPlayers().size() == 2);

		// The chat key opens the popup's box once the lobby takes keys again after the join. It is held over a frame,
		// and its character, which comes with its release, is not typed into the box.
		AndroidInput input = host.activity.getInput();
		// Up to 200 rounds; each holds C down over one frame and releases it over the next, until
		// the chat box is editing.
		for (int i = 0; i < 200 && !lobby.lobbyPopup.chat.isEditing(); i++) {
			input.onKey(host.graphics.getView(), KeyEvent.KEYCODE_C, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_C));
			host.frame();
			input.onKey(host.graphics.getView(), KeyEvent.KEYCODE_C, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_C));
			host.frame();
		}
		assertTrue(lobby.lobbyPopup.chat.isEditing());
		type("Hello Bob");
		// ENTER sends the typed line, which the peer then reads as a ChatMessage.
		key(KeyEvent.KEYCODE_ENTER);
		ChatMessage atBob = peer.next(ChatMessage.class);
		assertEquals("Hello Bob", atBob.getMessage());
		// The sender is the local player's online id.
		assertEquals(Globals.getOnlineInformation().getId(), atBob.getFrom());

		peer.send(new ChatMessage(ChatGroup.LOBBY, "Hi Alice"));
		// The adapter's list is read again on each frame, until its last item is the peer's
		// message.
		List<ChatMessage> shown = lobby.lobbyPopup.chatAdapter.items;
		frames(() -> !shown.isEmpty() && shown.get(shown.size() - 1).getMessage().equals("Hi Alice"));
		assertEquals(peer.id, shown.get(shown.size() - 1).getFrom());
	}

	@Test
	public void theLobbyShowsThePingOnceItsIntervalIsUp() throws Exception {
		ResultScreen lobby = createLobby();
		PingIndicator indicator = lobby.findObject(PingIndicator.class);
		int frames = 0;
		// Counts frames until the client has a round-trip time; a negative value means no ping
		// result yet.
		for (; frames < 2000 && indicator.connectionHandler.client.getReturnTripTime() < 0; frames++) {
			host.frame();
			Thread.sleep(2);
		}
		// The lower bound of 60 frames fails the test if a ping result shows up almost at once.
		assertTrue("one ping per 2 s, not per frame", frames > 60 && frames < 2000);
		assertSame(Globals.getConnection(), indicator.connectionHandler);
		// The ping shown is the client's round-trip time.
		assertEquals(indicator.connectionHandler.client.getReturnTripTime(), indicator.connectionHandler.getPingMs());
	}

	@Test
	public void aServerOfAnotherVersionIsLeftOutOfTheList() throws Exception {
		// The server reports a version one above the client's.
		standIns.server.setVersion(EndCycleProperties.CLIENT_VERSION + 1);

		joinLobby();

		// Neither the server nor any lobby on it appears.
		assertTrue(Globals.getServerList().get().isEmpty());
		assertTrue(Globals.getLobbyList().get().isEmpty());
	}

	@Test
	public void theServerListHasItsOfficialToggleRightOfRefresh() throws Exception {
		online.createLobbyButton.activate();
		host.frame();

		// The browser is the first child of the picker's root element.
		ServerBrowserScreen browser = (ServerBrowserScreen) online.findObject(HostServerSelectScreen.class)
				.getRootElement().getChildren().get(0);
		// The toggle must start at or beyond the right edge of the refresh button.
		assertTrue(browser.dedicatedToggle.computeX() >= browser.refreshButton.computeX() + browser.refreshButton.getWidth());
	}

	@Test
	public void everyRefreshListsTheServerOfTheWebApiAndTheOneOnTheLan() throws Exception {
		InetAddress lan = null;
		// Keeps the last non-loopback address that has a broadcast address, which holds only for
		// IPv4; a machine without one fails the assertion below.
		for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InterfaceAddress address : network.getInterfaceAddresses()) {
				if (address.getBroadcast() != null && !address.getAddress().isLoopbackAddress()) {
					lan = address.getAddress();
				}
			}
		}
		assertNotNull("this machine is on a LAN", lan);
		// The web API's server is at 127.0.0.1; the LAN's, on this machine's LAN address, hears the broadcasts.
		standIns.server.stop();
		GameServerStandIn alpha = new GameServerStandIn("127.0.0.1", "Alpha", OnlineProperties.TCP_PORT, OnlineProperties.UDP_PORT);
		GameServerStandIn charlie = new GameServerStandIn(lan.getHostAddress(), "Charlie", OnlineProperties.TCP_PORT, OnlineProperties.UDP_PORT);
		try {
			alpha.server.bind(new InetSocketAddress("127.0.0.1", alpha.tcpPort), new InetSocketAddress("127.0.0.1", alpha.udpPort));
			alpha.server.start();
			// Charlie's UDP socket binds the wildcard address on its port, while its TCP socket
			// stays on the LAN address.
			charlie.server.bind(new InetSocketAddress(lan, charlie.tcpPort), new InetSocketAddress(charlie.udpPort));
			charlie.server.start();

			LobbySelectScreen select = joinLobby();
			Button refresh = ((ServerBrowserScreen) select.root.children.get(0)).refreshButton;
			// Five refreshes in a row, each of which must list both servers exactly once.
			for (int i = 0; i < 5; i++) {
				refresh.activate();
				frames(ServerFinder::isFinding);
				frames(() -> !ServerFinder.isFinding());
				List<String> names = new ArrayList<>();
				for (ServerInfo server : Globals.getServerList().get()) {
					names.add(server.getName());
				}
				// Sorted, so the comparison does not depend on the order in which servers come in.
				Collections.sort(names);
				assertEquals("refresh " + i, Arrays.asList("Alpha", "Charlie"), names);
			}
		} finally {
			// Stopped in finally, so both servers close even when an assertion fails.
			alpha.stop();
			charlie.stop();
		}
	}

	@Test
	public void aPasswordLobbyLetsInOnlyWithItsPassword() throws Exception {
		peer = new OnlineStandIns.Peer("bob", "Bob");
		peer.send(new CreateLobbyCommand(LobbyGameModeType.Singles));
		// The peer creates the lobby, reads back its configuration, sets a password and sends it;
		// the second read takes the updated configuration.
		long lobbyId = peer.next(LobbyJoined.class).getLobbyId();
		LobbyConfiguration configuration = peer.next(LobbyConfiguration.class);
		configuration.setPassword("secret");
		peer.send(configuration);
		peer.next(LobbyConfiguration.class);

		for (String password : new String[]{"guess", "secret"}) {
			// Each round waits until neither the password dialog nor the join connection of the
			// round before is still present.
			frames(() -> online.findObject(TextInputDialog.class) == null && online.findObject(JoinLobbyConnection.class) == null);
			LobbySelectScreen select = joinLobby();
			frames(() -> !Globals.getLobbyList().get().isEmpty());
			LobbyInfo info = Globals.getLobbyList().get().get(0);
			assertTrue(info.isPassword());
			// Selecting a password lobby opens a TextInputDialog for the password.
			select.onLobbySelected(0, info);
			frames(() -> online.findObject(TextInputDialog.class) != null);
			TextInputDialog prompt = online.findObject(TextInputDialog.class);
			prompt.input.setText(password);
			prompt.onApply();
			JoinLobbyConnection join = online.findObject(JoinLobbyConnection.class);
			// Either result ends the wait: a failure message or a joined lobby.
			frames(() -> join.failure != null || join.lobbyJoined != null);
			if (password.equals("guess")) {
				// The wrong password gives the bad-login message, and the connection must close
				// before the second try.
				assertSame(MenuMessages.Online_Connection_Authentication_BadLogin, join.failure);
				frames(() -> !Globals.getConnection().isConnected());
			}
		}
		// The second try, with the right password, reaches the peer's lobby.
		assertEquals(lobbyId, lobbyScreen().lobbyState.getId());
	}

	@Test
	public void aLobbyHostStartsTheBattleWhichEndsWithTheWinnerAndReturnsToTheLobby() throws Exception {
		ResultScreen lobby = createLobby();

		peer = new OnlineStandIns.Peer("bob", "Bob");
		peer.send(new JoinLobbyCommand(lobby.lobbyState.getId(), null));
		peer.next(LobbyJoined.class);
		// The peer takes slot 1 and readies, while the local player takes slot 0 through the lobby
		// screen.
		peer.send(new JoinLobbySlotCommand(1));
		peer.expect(LobbyResponses.JOINED_SLOT);
		peer.send(LobbyCommands.READY);
		lobby.joinSlot(0, lobby.lobbyState.getSlots().get(0));
		frames(() -> lobby.lobbyState.getSelectedSlot() != null && lobby.lobbyState.getSlots().get(1).isReady());
		assertTrue(lobby.canStartBattle());

		lobby.start();
		frames(() -> BaseScreen.getCurrent() instanceof OnlineBattleScreen);
		OnlineBattleScreen battle = (OnlineBattleScreen) BaseScreen.getCurrent();
		// The battle screen opens first; the peer's START_BATTLE then begins the fight, which is
		// waited on until it stops.
		peer.send(BattleCommands.START_BATTLE);
		frames(battle::isStopped);

		assertFalse("Alice plays her own entity", battle.isSpectating());
		assertEquals(Party.FRIENDLY, battle.getPlayerParty());
		// She takes her rewards with the select key, which leads back to the lobby.
		for (int i = 0; i < 300 && !(BaseScreen.getCurrent() instanceof ResultScreen); i++) {
			AndroidInput input = host.activity.getInput();
			input.onKey(host.graphics.getView(), KeyEvent.KEYCODE_SPACE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
			host.frame();
			input.onKey(host.graphics.getView(), KeyEvent.KEYCODE_SPACE, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE));
			host.frame();
		}
		assertSame(lobby, lobbyScreen());
		// Waits for queued to clear before the next lobby actions.
		frames(() -> !lobby.queued);

		// Alice hands the lobby to Bob, who kicks her out: her game leaves the server.
		lobby.makeHost(lobby.lobbyState.getSlots().get(1).getPlayer());
		frames(() -> !lobby.lobbyState.isHost());
		peer.send(new LobbyKickPlayer(Globals.getOnlineInformation().getId(), false));
		frames(() -> !Globals.getConnection().isConnected());
	}

	/** Bob's lobby (he against a CPU), joined from the list as a spectator, until Bob starts the battle there. */
	private ResultScreen spectateBobsBattle() throws Exception {
		peer = new OnlineStandIns.Peer("bob", "Bob");
		peer.send(new CreateLobbyCommand(LobbyGameModeType.Singles));
		peer.next(LobbyJoined.class);
		peer.send(new JoinLobbySlotCommand(0));
		peer.expect(LobbyResponses.JOINED_SLOT);
		// Slot 1 is given to a CPU at level 5.
		peer.send(new LobbySetCPU(1, 5));

		LobbySelectScreen select = joinLobby();
		frames(() -> !Globals.getLobbyList().get().isEmpty());
		LobbyInfo info = Globals.getLobbyList().get().get(0);
		assertEquals("Bob", info.getHostName());
		select.onLobbySelected(0, info);
		ResultScreen lobby = lobbyScreen();
		// After the toggle, the wait confirms through isSpectator that the local player now
		// spectates.
		lobby.toggleSpectate();
		frames(() -> lobby.lobbyState.isSpectator());

		peer.send(LobbyCommands.START_BATTLE);
		// The peer, as host, starts the battle, and the local game follows into
		// OnlineBattleScreen.
		peer.expect(LobbyResponses.BATTLE_STARTED);
		frames(() -> BaseScreen.getCurrent() instanceof OnlineBattleScreen);
		return lobby;
	}

	@Test
	public void aSpectatorWatchesTheBattleFromTheStandAndReturnsToTheLobby() throws Exception {
		ResultScreen lobby = spectateBobsBattle();
		OnlineBattleScreen battle = (OnlineBattleScreen) BaseScreen.getCurrent();
		// The peer's START_BATTLE inside the battle comes next, after which the local player must
		// get a seat in the stand.
		peer.send(BattleCommands.START_BATTLE);
		frames(() -> battle.spectators.findSeat(Globals.getOnlineInformation().getId()) != null);
		assertTrue(battle.isSpectating());
		// The spectator's view is a GameScreenLayout.
		assertTrue(battle.currentState instanceof GameScreenLayout);
		// The spectator's chat button stands at the bottom, below the battle.
		assertTrue(((GameScreenLayout) battle.currentState).getChat().getAbsoluteY() < ScreenMetrics.getHeight() / 2f);
		frames(battle::isStopped);

		assertSame(lobby, lobbyScreen());
		assertTrue("still a spectator of the lobby", lobby.lobbyState.isSpectator());
		for (LobbySlot slot : lobby.lobbyState.getSlots()) {
			// After the battle, no slot holds the local player's id.
			assertNotEquals(Globals.getOnlineInformation().getId(), slot.getPlayerId());
		}
	}

	/** A spectator who comes later takes a seat of their own; the one already seated keeps hers. */
	@Test
	public void aLaterSpectatorTakesAnotherSeatAndTheFirstKeepsHers() throws Exception {
		ResultScreen lobby = spectateBobsBattle();
		SpectatorStand stand = ((OnlineBattleScreen) BaseScreen.getCurrent()).spectators;
		PlayerID alice = Globals.getOnlineInformation().getId();
		frames(() -> stand.findSeat(alice) != null);
		// The seat object is kept, so it can be compared by identity later.
		PlayerTrack seat = stand.findSeat(alice);

		OnlineStandIns.Peer carl = new OnlineStandIns.Peer("carl", "Carl");
		carl.send(new JoinLobbyCommand(lobby.lobbyState.getId(), null));
		carl.next(LobbyJoined.class);
		carl.send(LobbyCommands.SPECTATE);
		carl.expect(LobbyResponses.JOINED_SPECTATORS);
		// The second peer joins, spectates and asks for battle info, and is then waited for in the
		// stand.
		carl.send(BattleCommands.GET_BATTLE_INFO);
		frames(() -> stand.findSeat(carl.id) != null);
		// The second peer is closed once seated; the stand still holds two seats afterwards.
		carl.close();
		assertEquals(2, stand.seats.size());
		// The first spectator keeps the very same seat object.
		assertSame(seat, stand.findSeat(alice));
	}
}
