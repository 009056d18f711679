/*
 * Holds one chatting flag; no-args construction gives false.
 */
package com.drasavo.endcycle.features.online.commands.battle.player;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Getter
public class BattlePlayerSetChattingMessage {
    public boolean chatting;
}
