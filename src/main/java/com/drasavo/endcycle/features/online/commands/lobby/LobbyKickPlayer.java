/*
 * Pairs a PlayerID with a ban flag; @Data generates getters, setters, equals, hashCode and
 * toString over both fields.
 */
package com.drasavo.endcycle.features.online.commands.lobby;

import com.drasavo.endcycle.features.online.base.servers.PlayerID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LobbyKickPlayer {
    public PlayerID player;
    public boolean ban;
}
