/*
 * Keeps players in a map keyed by PlayerID for lookups and in a list in insertion order. addPlayer
 * puts a new id into both collections, while a known id updates the stored entry. The local player
 * is one fixed object, which updatePlayer registers again whenever its id changes.
 */
package com.drasavo.endcycle.features.online.base.servers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;

public class ServerPlayerList {

    public final Map<PlayerID, ServerPlayer> playerMap = new HashMap<PlayerID, ServerPlayer>();
    public final List<ServerPlayer> players = new ArrayList<ServerPlayer>();

    @Getter
    public PlayerID playerId;
    @Getter
    public final ServerPlayer localPlayer = new ServerPlayer();

    public ServerPlayerList() {
        updatePlayer();
    }

    /**
     * For a known id, only username and lobby are copied onto the stored player and the passed
     * object is discarded, so references handed out earlier stay current.
     */
    public void addPlayer(ServerPlayer player) {
        ServerPlayer listPlayer = playerMap.get(player.getPlayerId());
        if (listPlayer == null) {
            playerMap.put(player.getPlayerId(), player);
            players.add(player);
        } else {
            listPlayer.setUsername(player.getUsername());
            listPlayer.setLobby(player.getLobby());
        }
    }

    public void addPlayers(ServerPlayer[] players) {
        for (ServerPlayer player : players) {
            addPlayer(player);
        }
    }

    public ServerPlayer getPlayer(PlayerID id) {
        // A null id returns null without registering anything; an unknown id gets a new player
        // with only its id set, stored so that later updates merge into it.
        if (id == null) {
            return null;
        }
        ServerPlayer player = playerMap.get(id);
        if (player == null) {
            player = new ServerPlayer();
            player.setPlayerId(id);
            addPlayer(player);
        }
        return player;
    }

    public Map<PlayerID, ServerPlayer> getPlayerMap() {
        return playerMap;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /**
     * Removes the local player under its previous id and adds it again under its current one; call
     * this after changing localPlayer's id. From the constructor the id is still null, so the
     * entry is first stored under a null key, which HashMap allows.
     */
    public void updatePlayer() {
        players.remove(localPlayer);
        playerMap.remove(playerId);
        playerId = localPlayer.getPlayerId();
        addPlayer(localPlayer);
    }

}
