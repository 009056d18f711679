/*
 * Carries a List of spectator PlayerIDs; the all-args constructor stores the list reference it is
 * given.
 */
package com.drasavo.endcycle.features.online.commands.battle.state;

import com.drasavo.endcycle.features.online.base.servers.PlayerID;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Getter
public class BattleSpectatorsCommand {
    public List<PlayerID> spectators;
}
