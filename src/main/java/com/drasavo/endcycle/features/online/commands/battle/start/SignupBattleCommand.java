/*
 * Lists players as an array of longs; no-args construction leaves the array null.
 */
package com.drasavo.endcycle.features.online.commands.battle.start;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Getter
public class SignupBattleCommand {

    public long[] players;
}
