/*
 * Names one player by a String; no-args construction leaves it null.
 */
package com.drasavo.endcycle.features.online.commands.battle.start;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Getter
public class SpectateBattleCommand {

    public String player;
}
