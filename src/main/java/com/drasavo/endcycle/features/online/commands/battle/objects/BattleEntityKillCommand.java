/*
 * Names a battle entity by its long id; no-args construction leaves the id at zero.
 */
package com.drasavo.endcycle.features.online.commands.battle.objects;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
@AllArgsConstructor
public class BattleEntityKillCommand {

    public long id;
}
