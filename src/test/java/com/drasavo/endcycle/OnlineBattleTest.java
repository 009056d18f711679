package com.drasavo.endcycle;

import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidInput;
import com.drasavo.endcycle.features.lobby.LobbySlot;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameModeType;
import com.drasavo.endcycle.features.online.base.lobbies.LobbyInfo;
import com.drasavo.endcycle.features.online.commands.battle.state.BattleCommands;
import com.drasavo.endcycle.features.online.commands.lobby.CreateLobbyCommand;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbyCommand;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbySlotCommand;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyCommands;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyJoined;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyKickPlayer;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyResponses;
import com.drasavo.endcycle.features.online.commands.lobby.LobbySetCPU;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;

/**
 * Online battles in the game on its Android host, against the stand-ins: from the Online menu into a lobby, then
 * a battle played or watched to its end and back to the lobby. The other player is a peer.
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
		frames(() -> BaseScreen.getCurrent() instanceof PostLogoScreen);
		OnlineStandIns.signIn("alice", "Alice");
		PostLogoScreen hub = (PostLogoScreen) BaseScreen.getCurrent();
		hub.open(new OnlineMenuScreen(hub));
		frames(() -> BaseScreen.getCurrent() instanceof OnlineMenuScreen);
		online = (OnlineMenuScreen) BaseScreen.getCurrent();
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

	/** Renders frames until the condition holds; fails after 2000. */
	private void frames(BooleanSupplier until) throws Exception {
		for (int i = 0; i < 2000 && !until.getAsBoolean(); i++) {
			host.frame();
			Thread.sleep(2);
		}
		assertTrue("timed out", until.getAsBoolean());
	}

	private ResultScreen lobbyScreen() throws Exception {
		frames(() -> BaseScreen.getCurrent() instanceof ResultScreen);
		return (ResultScreen) BaseScreen.getCurrent();
	}

	@Test
	public void aLobbyHostStartsTheBattleWhichEndsWithTheWinnerAndReturnsToTheLobby() throws Exception {
		online.openCreateLobby();
		HostServerSelectScreen select = online.findObject(HostServerSelectScreen.class);
		frames(() -> !Globals.getServerList().get().isEmpty());
		select.selectServer(0, Globals.getServerList().get().get(0));
		ResultScreen lobby = lobbyScreen();

		peer = new OnlineStandIns.Peer("bob", "Bob");
		peer.send(new JoinLobbyCommand(lobby.lobbyState.getId(), null));
		peer.next(LobbyJoined.class);
		peer.send(new JoinLobbySlotCommand(1));
		peer.expect(LobbyResponses.JOINED_SLOT);
		peer.send(LobbyCommands.READY);
		lobby.joinSlot(0, lobby.lobbyState.getSlots().get(0));
		frames(() -> lobby.lobbyState.getSelectedSlot() != null && lobby.lobbyState.getSlots().get(1).isReady());
		assertTrue(lobby.canStartBattle());

		lobby.start();
		frames(() -> BaseScreen.getCurrent() instanceof OnlineBattleScreen);
		OnlineBattleScreen battle = (OnlineBattleScreen) BaseScreen.getCurrent();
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
		frames(() -> !lobby.queued);

		// Alice hands the lobby to Bob, who kicks her out: her game leaves the server.
		lobby.makeHost(lobby.lobbyState.getSlots().get(1).getPlayer());
		frames(() -> !lobby.lobbyState.isHost());
		peer.send(new LobbyKickPlayer(Globals.getOnlineInformation().getId(), false));
		frames(() -> !Globals.getConnection().isConnected());
	}

	@Test
	public void aSpectatorWatchesTheBattleFromTheStandAndReturnsToTheLobby() throws Exception {
		peer = new OnlineStandIns.Peer("bob", "Bob");
		peer.send(new CreateLobbyCommand(LobbyGameModeType.Singles));
		peer.next(LobbyJoined.class);
		peer.send(new JoinLobbySlotCommand(0));
		peer.expect(LobbyResponses.JOINED_SLOT);
		peer.send(new LobbySetCPU(1, 5));

		online.openJoinLobby();
		LobbySelectScreen select = online.findObject(LobbySelectScreen.class);
		frames(() -> !Globals.getLobbyList().get().isEmpty());
		LobbyInfo info = Globals.getLobbyList().get().get(0);
		select.onLobbySelected(0, info);
		ResultScreen lobby = lobbyScreen();
		lobby.toggleSpectate();
		frames(() -> lobby.lobbyState.isSpectator());

		peer.send(LobbyCommands.START_BATTLE);
		peer.expect(LobbyResponses.BATTLE_STARTED);
		frames(() -> BaseScreen.getCurrent() instanceof OnlineBattleScreen);
		OnlineBattleScreen battle = (OnlineBattleScreen) BaseScreen.getCurrent();
		peer.send(BattleCommands.START_BATTLE);
		frames(() -> battle.spectators.findSeat(Globals.getOnlineInformation().getId()) != null);
		assertTrue(battle.isSpectating());
		assertTrue(battle.currentState instanceof GameScreenLayout);
		frames(battle::isStopped);

		assertSame(lobby, lobbyScreen());
		assertTrue("still a spectator of the lobby", lobby.lobbyState.isSpectator());
		for (LobbySlot slot : lobby.lobbyState.getSlots()) {
			assertNotEquals(Globals.getOnlineInformation().getId(), slot.getPlayerId());
		}
	}
}
