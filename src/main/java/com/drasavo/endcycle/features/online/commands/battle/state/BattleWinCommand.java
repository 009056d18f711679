/*
 * Reports the winning Party and a restart flag; all-args order is winner, then restart.
 */
package com.drasavo.endcycle.features.online.commands.battle.state;

import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
@AllArgsConstructor
public class BattleWinCommand {
    public Party winner;
    public boolean restart;
}
