/*
 * isApplicable ignores all of its arguments and returns false for every input.
 */
package com.drasavo.endcycle;

public final class ConditionChecks {
    public static boolean isApplicable(Grenade.Listener2 condition, BattleEntity entity, int effectCode, int x, int y, int executionStep) {
        return false;
    }
}
