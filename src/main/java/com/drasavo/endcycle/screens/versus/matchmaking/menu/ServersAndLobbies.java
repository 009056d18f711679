/*
 * Three filters over the global server and lobby lists: all entries, dedicated entries only, or
 * undedicated entries only.
 */
package com.drasavo.endcycle.screens.versus.matchmaking.menu;

import com.drasavo.endcycle.Globals;
import com.drasavo.endcycle.features.online.base.lobbies.LobbyInfo;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;

import java.util.List;

public enum ServersAndLobbies {
	/**
	 * The Globals calls run once, when the enum class initializes, so the lists each constant
	 * holds come from that moment and depend on Globals being set up by then.
	 */
	ALL(Globals.getServerList().get(), Globals.getLobbyList().get()),
	DEDICATED(Globals.getServerList().getDedicated(), Globals.getLobbyList().getDedicated()),
	UNDEDICATED(Globals.getServerList().getUndedicated(), Globals.getLobbyList().getUndedicated());
	
	public final List<ServerInfo> servers;
	public final List<LobbyInfo> lobbies;
	
	ServersAndLobbies(List<ServerInfo> servers, List<LobbyInfo> lobbies) {
		this.servers = servers;
		this.lobbies = lobbies;
	}
	
	public List<LobbyInfo> getLobbies() {
		return lobbies;
	}
	
	public List<ServerInfo> getServers() {
		return servers;
	}
}
