/*
 * Reports one key state change: the KeyCode plus whether it is pressed; all-args order is input,
 * then pressed.
 */
package com.drasavo.endcycle.features.online.commands.battle.player;

import com.drasavo.endcycle.engine.input.KeyCode;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Getter
public class BattlePlayerKeyInputMessage {

    public KeyCode input;
    public boolean pressed;
}
