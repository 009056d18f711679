/*
 * Holds one static method per SkillListener hook, each taking the listener as its first argument;
 * all are empty except modifyMove. The private constructor keeps the class from being
 * instantiated.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

/**
 * The plain behaviour of each {@link SkillListener} hook: nothing happens and a move passes
 * through unchanged.
 */
public final class SkillListenerDefaults {

    private SkillListenerDefaults() {
    }

    public static void reset(SkillListener listener) {
    }

    public static void init(SkillListener listener) {
    }

    public static void dispose(SkillListener listener) {
    }

    public static void update(SkillListener listener, float delta) {
    }

    public static void onAttack(SkillListener listener, AttackShell shell) {
    }

    public static void onAttack(SkillListener listener, BattleAttack attack) {
    }

    public static Mover modifyMove(SkillListener listener, Mover mover) {
        // Passing the mover through, null included, leaves the move as asked.
        return mover;
    }

    public static void onValueChanged(SkillListener listener, double value) {
    }
}
