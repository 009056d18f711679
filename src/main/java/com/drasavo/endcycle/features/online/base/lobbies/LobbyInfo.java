/*
 * Describes one lobby as listed to players: its name, player counts, password flag, host, game
 * mode and the server it runs on. Only lobbyId and serverInfo take part in equality and hashing.
 * Since ServerInfo compares by ip, the same lobby id on two servers counts as two lobbies.
 */
package com.drasavo.endcycle.features.online.base.lobbies;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameModeType;
import com.drasavo.endcycle.features.online.base.servers.PlayerID;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@KeepClass
@Data
// A lobby is identified by its id and the server hosting it
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class LobbyInfo {
    @EqualsAndHashCode.Include
    public long lobbyId;
    public String name;
    public int players;
    public int playerSize;
    public boolean password;
    public PlayerID hostId;
    public String hostName;
    public LobbyGameModeType gameMode;
    /**
     * Transient, so serialized forms that honour the modifier leave it out; ServerFinder sets it
     * after the lobby list arrives.
     */
    @EqualsAndHashCode.Include
    public transient ServerInfo serverInfo;
}
