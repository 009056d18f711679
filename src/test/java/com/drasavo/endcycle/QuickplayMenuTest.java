package com.drasavo.endcycle;

import com.drasavo.endcycle.features.lobby.modes.LobbyGameModeType;
import com.drasavo.endcycle.features.online.commands.lobby.CreateLobbyCommand;
import com.drasavo.endcycle.features.online.commands.lobby.JoinLobbySlotCommand;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyJoined;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyResponses;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Quick match against the stand-ins: the search, then a lobby of the mode, until a slot is held and the lobby's
 * messages wait for the lobby screen.
 */
public class QuickplayMenuTest {
	private OnlineStandIns standIns;
	private OnlineStandIns.Peer peer;

	@After
	public void tearDown() {
		if (peer != null) {
			peer.close();
		}
		if (standIns != null) {
			standIns.close();
		}
	}

	private OnlineQuickplayScreen quickMatch() throws InterruptedException {
		OnlineStandIns.signIn("quick", "Quick");
		BaseScreen screen = new BaseScreen();
		screen.addObject(new QuickplayMenu(LobbyGameModeType.Singles, true));
		OnlineStandIns.await(screen, () -> screen.findObject(OnlineQuickplayScreen.class) != null && Globals.getConnection().isQueuing());
		return screen.findObject(OnlineQuickplayScreen.class);
	}

	@Test
	public void withNoOpenLobbyItCreatesOneTakesASlotAndGivesTheOtherToACpu() throws Exception {
		OnlineStandIns.stubGdx();
		standIns = new OnlineStandIns();

		Lobby lobby = quickMatch().lobby;

		assertTrue(lobby.isHost());
		assertSame(lobby.getSlots().get(0), lobby.getSelectedSlot());
		assertEquals(5, lobby.getSlots().get(1).getCpuLevel());
	}

	@Test
	public void itJoinsTheFreeSlotOfAnOpenLobby() throws Exception {
		OnlineStandIns.stubGdx();
		standIns = new OnlineStandIns();
		peer = new OnlineStandIns.Peer("host", "Host");
		peer.send(new CreateLobbyCommand(LobbyGameModeType.Singles));
		peer.next(LobbyJoined.class);
		peer.send(new JoinLobbySlotCommand(0));
		peer.expect(LobbyResponses.JOINED_SLOT);

		Lobby lobby = quickMatch().lobby;

		assertFalse(lobby.isHost());
		assertEquals(peer.id, lobby.getHost().getPlayerId());
		assertSame(lobby.getSlots().get(1), lobby.getSelectedSlot());
	}
}
