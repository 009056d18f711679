/*
 * Names a spectator by PlayerID; no-args construction leaves it null until the setter fills it.
 */
package com.drasavo.endcycle.features.online.commands.battle.player;

import com.drasavo.endcycle.features.online.base.servers.PlayerID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
public class BattleSpectatorChatMessage {
    public PlayerID spectator;
}
