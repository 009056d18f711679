/*
 * Holds one player's identity, username and lobby number. The two filled-in constructors differ
 * only in whether the PlayerID is passed in or built from an account type and id.
 */
package com.drasavo.endcycle.features.online.base.servers;

import com.drasavo.endcycle.engine.proguard.KeepClassMembers;

import lombok.Data;

@Data
@KeepClassMembers
public class ServerPlayer {

    public ServerPlayer(PlayerID id, String username, long lobby) {
        this.playerId = id;
        this.username = username;
        this.lobby = lobby;
    }

    public ServerPlayer() {

    }

    public ServerPlayer(AccountType type, String id, String username, long lobby) {
        playerId = new PlayerID(type, id);
        this.username = username;
        this.lobby = lobby;
    }

    public PlayerID playerId;
    public String username;
    /**
     * Stays -1 when the no-argument constructor is used; the other constructors overwrite it.
     */
    public long lobby = -1;

}
