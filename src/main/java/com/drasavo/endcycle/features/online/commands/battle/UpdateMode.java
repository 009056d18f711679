/*
 * Wraps one BattleGameMode as a message; the no-args constructor leaves the mode null.
 */
package com.drasavo.endcycle.features.online.commands.battle;

import com.drasavo.endcycle.BattleGameMode;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
@AllArgsConstructor
public class UpdateMode {

    public BattleGameMode mode;
}
