/*
 * Bundles the client's online state: known players, lobbies, servers and chat, each created once
 * and held in a final field. The local player's id and username are read and written through the
 * player list's local player, so every one of those accessors needs getLocalPlayer to return a
 * player.
 */
package com.drasavo.endcycle.features.online.base;

import com.drasavo.endcycle.features.online.base.chat.Chat;
import com.drasavo.endcycle.features.online.base.lobbies.LobbyList;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.online.base.servers.ServerList;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayer;
import com.drasavo.endcycle.features.online.base.servers.ServerPlayerList;

public class OnlineInformation {
	public final ServerPlayerList playerList = new ServerPlayerList();
	public final LobbyList lobbyList = new LobbyList();
	public final ServerList serverList = new ServerList();
	public final Chat chat = new Chat();

	public Chat getChat() {
		return chat;
	}

	public PlayerID getId() {
		return playerList.getLocalPlayer().getPlayerId();
	}

	public LobbyList getLobbyList() {
		return lobbyList;
	}

	public ServerPlayer getPlayer() {
		return playerList.getLocalPlayer();
	}

	public ServerPlayerList getPlayerList() {
		return playerList;
	}

	public ServerList getServerList() {
		return serverList;
	}

	public String getUsername() {
		return playerList.getLocalPlayer().getUsername();
	}

	/**
	 * Only a change of id is followed by updatePlayer on the list. setUsername does not call it.
	 */
	public void setId(PlayerID id) {
		playerList.getLocalPlayer().setPlayerId(id);
		playerList.updatePlayer();
	}

	public void setUsername(String username) {
		playerList.getLocalPlayer().setUsername(username);
	}
}
