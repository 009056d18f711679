/*
 * Wraps a PlayerID array; with no generated equals, instances compare by identity, and the getter
 * returns the array itself.
 */
package com.drasavo.endcycle.features.online.commands.lobby;

import com.drasavo.endcycle.features.online.base.servers.PlayerID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
@AllArgsConstructor
public class LobbyPlayersUpdate {
    public PlayerID[] players;
}
