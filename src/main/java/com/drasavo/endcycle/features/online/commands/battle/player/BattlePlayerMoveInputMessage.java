/*
 * Message carrying four held-direction flags; Lombok adds getters, and the all-arguments
 * constructor takes them in field order: left, right, up, down.
 */
package com.drasavo.endcycle.features.online.commands.battle.player;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Getter
public class BattlePlayerMoveInputMessage {

    /**
     * The held state of all four directions at once, sent whenever one of them changes.
     */
    public boolean left, right, up, down;
}
