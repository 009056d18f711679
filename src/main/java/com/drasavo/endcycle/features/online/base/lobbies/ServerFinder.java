/*
 * Scans for game servers and their lobbies and fills the global server and lobby lists, using one
 * shared instance and one reused connection handler. find starts a database query for known
 * servers and, unless dedicatedOnly is set, LAN host discovery. Connecting begins only after both
 * pending flags are cleared. Queued addresses are then visited one at a time. Each server must
 * send both a ServerInfo and a ServerLobbyList before its lobbies are recorded and the next
 * address is tried. An error or disconnect also moves on, and an empty queue ends the run.
 */
package com.drasavo.endcycle.features.online.base.lobbies;

import com.drasavo.endcycle.Globals;
import com.drasavo.endcycle.IndexedConsumer2;
import com.drasavo.endcycle.engine.EndCycleProperties;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;
import com.drasavo.endcycle.features.online.commands.lobby.ServerLobbyList;
import com.drasavo.endcycle.features.online.database.Database;
import com.drasavo.endcycle.features.online.net.ConnectionHandler;
import com.drasavo.endcycle.features.online.net.OnlineProperties;
import com.drasavo.endcycle.features.online.net.discover.DiscoverHostResult;
import com.drasavo.endcycle.features.online.net.listeners.ConnectListener;
import com.drasavo.endcycle.features.online.net.listeners.ConnectionErrorListener;
import com.drasavo.endcycle.features.online.net.listeners.DisconnectListener;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Utility to connect to internet and LAN servers to get lobbies and server infos
 *
 */
public class ServerFinder implements ConnectListener, ConnectionErrorListener, DisconnectListener, DiscoverHostResult {

	public static final ServerFinder instance = new ServerFinder();

	/**
	 * IPs the database reports as dedicated; serverInfo sets each server's dedicated flag from
	 * this list, so servers found only on the LAN count as undedicated.
	 */
	public final List<String> dedicatedServers = new ArrayList<String>();
	/**
	 * Queue of addresses, taken from the front; the database and the LAN may both queue the same
	 * ip, and ServerList.add then ignores the repeat.
	 */
	public final List<String> toConnect = new ArrayList<String>();
	public boolean gettingServers;
	public boolean browsingLan;
	public boolean working;
	public long connectionStarted;
	public float ping;

	public boolean receivedLobbies;
	public boolean receivedInfo;

	public ServerInfo serverInfo;
	public LobbyInfo[] lobbies;

	public final ConnectionHandler handler;

	public IndexedConsumer2<List> getServers = this::getServers;

	public ServerFinder() {
		handler = new ConnectionHandler();
		handler.setPretendPing(0);
		handler.addConnectListener(this);
		handler.addConnectionErrorListener(this);
		handler.getMessageReceiver().register(ServerInfo.class, this::serverInfo);
		handler.getMessageReceiver().register(ServerLobbyList.class, this::lobbies);
	}

	public static void findAll() {
		instance.find(false);
	}

	public static void findDedicated() {
		instance.find(true);
	}

	public static boolean isFinding() {
		return instance.isWorking();
	}

	public static void stop() {
		instance.stopDiscovering();
	}

	public void connectToNext() {
		// The disconnect listener is removed before disconnecting so that closing the old
		// connection does not re-enter this method, then added back so a drop of the new
		// connection advances the queue.
		handler.removeDisconnectListener(this);
		if (toConnect.size() > 0) {
			handler.disconnect();
			handler.addDisconnectListener(this);
			receivedLobbies = false;
			receivedInfo = false;
			connectionStarted = System.currentTimeMillis();
			handler.connect(toConnect.remove(0), OnlineProperties.TCP_PORT, OnlineProperties.UDP_PORT);
		} else {
			stopDiscovering();
		}
	}

	@Override
	public void connected(ConnectionHandler handler) {
		// Milliseconds converted to seconds; a connect 250 ms after connectionStarted gives a ping
		// of 0.25.
		ping = (System.currentTimeMillis() - connectionStarted) * .001f;
	}

	@Override
	public void connectionError(ConnectionHandler handler) {
		connectToNext();
	}

	@Override
	public void disconnected(ConnectionHandler handler) {
		connectToNext();
	}

	@Override
	public void discovered(List<InetAddress> hosts) {
		// LAN replies are deduplicated through a set. Clearing only browsingLan means connecting
		// starts here only if the database answer has already come back.
		Set<String> found = new HashSet<String>();
		for (InetAddress address : hosts) {
			found.add(address.getHostAddress());
		}
		toConnect.addAll(found);
		startConnecting(gettingServers, false);
	}

	public void find(boolean dedicatedOnly) {
		// Stops any active run first, which empties the queue and both flags, then clears the
		// global lists so results from an earlier scan do not remain.
		stopDiscovering();
		working = true;
		Globals.getLobbyList().clear();
		Globals.getServerList().clear();
		gettingServers = true;
		Database.GET_SERVERS.getAsync(List.class, ServerInfo.class, this::getServers, this::noServers);
		if (dedicatedOnly) {
			browsingLan = false;
		} else {
			browsingLan = true;
			handler.discoverHosts(this);
		}
	}

	public void getServers(int status, List l) {
		// Every returned server is queued, dedicated or not; then gettingServers is cleared while
		// browsingLan keeps its current value.
		for (ServerInfo server : (List<ServerInfo>) l) {
			String ip = server.getIp();
			toConnect.add(ip);
			if (server.isDedicated()) {
				dedicatedServers.add(ip);
			}
		}
		startConnecting(false, browsingLan);
	}

	public boolean isBrowsingLan() {
		return browsingLan;
	}

	public boolean isGettingServers() {
		return gettingServers;
	}

	public boolean isWorking() {
		return working;
	}

	public void lobbies(ConnectionHandler handler, ServerLobbyList msg) {
		lobbies = msg.getLobbies();
		connectToNext(true, receivedInfo);
	}

	/**
	 * A failed database query lets the run continue with whatever LAN discovery finds.
	 */
	public void noServers(Throwable cause) {
		startConnecting(false, browsingLan);
	}

	public void serverInfo(ConnectionHandler handler, ServerInfo msg) {
		// A server is kept only if its version equals the client's; it then gets the measured ping
		// and its dedicated flag before it is added to the global list.
		if (msg.getVersion() == EndCycleProperties.CLIENT_VERSION) {
			msg.setPing(ping);
			msg.setDedicated(dedicatedServers.contains(msg.getIp()));
			serverInfo = msg;
			Globals.getServerList().add(msg);
		} else {
			serverInfo = null;
		}
		connectToNext(receivedLobbies, true);
	}

	/**
	 * Each source passes false for itself and the current value for the other, so whichever
	 * finishes last starts the queue.
	 */
	public void startConnecting(boolean gettingServers, boolean browsingLan) {
		this.gettingServers = gettingServers;
		this.browsingLan = browsingLan;
		if (!browsingLan && !gettingServers) {
			startConnecting();
		}
	}

	public void stopDiscovering() {
		if (working) {
			working = false;
			gettingServers = false;
			browsingLan = false;
			toConnect.clear();
			dedicatedServers.clear();
			handler.removeDisconnectListener(this);
			handler.disconnect();
		}
	}

	/**
	 * With nothing queued, the run ends by clearing working.
	 */
	public void startConnecting() {
		if (toConnect.size() > 0) {
			connectToNext();
		} else {
			working = false;
		}
	}

	/**
	 * Example: lobbies arrive first and call this with (true, false), so nothing happens; the
	 * later ServerInfo calls it with (true, true), and the lobbies are recorded before the next
	 * address is tried.
	 */
	private void connectToNext(boolean receivedLobbies, boolean receivedInfo) {
		this.receivedLobbies = receivedLobbies;
		this.receivedInfo = receivedInfo;
		if (receivedLobbies && receivedInfo) {
			// Lobbies of servers with an incompatible version are not listed
			if (serverInfo != null) {
				for (LobbyInfo lobby : lobbies) {
					lobby.setServerInfo(serverInfo);
					Globals.getLobbyList().add(lobby);
				}
			}
			connectToNext();
		}
	}
}
