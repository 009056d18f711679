package com.drasavo.endcycle.features.online.base.lobbies;

import com.drasavo.endcycle.Globals;
import com.drasavo.endcycle.OnlineStandIns;
import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameModeType;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;
import com.drasavo.endcycle.features.online.commands.lobby.CreateLobbyCommand;
import com.drasavo.endcycle.features.online.commands.lobby.LobbyJoined;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The server list: the web API's servers, each asked for its info and lobbies over the game's connection.
 */
public class ServerFinderTest {
	private OnlineStandIns standIns;
	private OnlineStandIns.Peer host;

	@After
	public void tearDown() {
		if (host != null) {
			host.close();
		}
		if (standIns != null) {
			standIns.close();
		}
	}

	@Test
	public void findAllListsTheServerOfTheWebApiWithItsLobby() throws Exception {
		OnlineStandIns.stubGdx();
		standIns = new OnlineStandIns();
		host = new OnlineStandIns.Peer("host", "Host");
		host.send(new CreateLobbyCommand(LobbyGameModeType.Doubles));
		host.next(LobbyJoined.class);

		ServerFinder.findAll();
		OnlineStandIns.await(null, () -> !ServerFinder.isFinding());

		assertEquals(1, Globals.getServerList().get().size());
		ServerInfo server = Globals.getServerList().get().get(0);
		assertEquals("127.0.0.1", server.getIp());
		assertTrue("listed as official by the web API", server.isDedicated());
		assertEquals(1, Globals.getLobbyList().getDedicated().size());
		LobbyInfo lobby = Globals.getLobbyList().get().get(0);
		assertEquals("Host", lobby.getHostName());
		assertEquals(LobbyGameModeType.Doubles, lobby.getGameMode());
		assertEquals(4, lobby.getPlayerSize());
		assertSame(server, lobby.getServerInfo());
	}

	@Test
	public void aServerOfAnotherVersionIsLeftOutWithItsLobbies() throws Exception {
		OnlineStandIns.stubGdx();
		standIns = new OnlineStandIns(EndCycleProperties.CLIENT_VERSION + 1);

		ServerFinder.findAll();
		OnlineStandIns.await(null, () -> !ServerFinder.isFinding());

		assertTrue(Globals.getServerList().get().isEmpty());
		assertTrue(Globals.getLobbyList().get().isEmpty());
	}
}
