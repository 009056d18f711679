/*
 * Options for how BattleEntityActionMoveData interprets moves and turns.
 */
package com.drasavo.endcycle.features.battle.ai;

public enum MoveRelativity {
    ABSOLUTE,
    RELATIVE,
    TARGET,
    TARGET_RELATIVE,
    TOWARD_TARGET;


    MoveRelativity() {
    }
}
