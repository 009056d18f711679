/*
 * Picks an attack by two ints, packIndex and index, plus a KeyCode; all-args order is packIndex,
 * index, keyCode.
 */
package com.drasavo.endcycle.features.online.commands.battle.player;

import com.drasavo.endcycle.engine.input.KeyCode;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Getter
public class BattlePlayerUseAttackMessage {
    public int packIndex, index;
    public KeyCode keyCode;
}
