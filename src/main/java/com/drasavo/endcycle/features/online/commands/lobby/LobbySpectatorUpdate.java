/*
 * Wraps a PlayerID array of spectators; no equals is generated, so instances compare by object
 * identity.
 */
package com.drasavo.endcycle.features.online.commands.lobby;

import com.drasavo.endcycle.features.online.base.servers.PlayerID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@AllArgsConstructor
@NoArgsConstructor
public class LobbySpectatorUpdate {
    public PlayerID[] spectators;
}
