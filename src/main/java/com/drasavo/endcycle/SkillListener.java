/*
 * Gives every hook a default that forwards to SkillListenerDefaults, so an implementation compiles
 * without any method of its own. The two onAttack overloads are told apart only by parameter type,
 * and modifyMove is the only hook that returns something.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

/**
 * A skill attached to a battle entity ({@link BattleEntity#addComponent}). The entity calls each
 * hook at the moment named; the plain behaviour of every hook is in
 * {@link SkillListenerDefaults}, so a skill overrides only what it reacts to.
 */
public interface SkillListener {

    /**
     * The skill was added to its entity.
     */
    default void reset() {
        SkillListenerDefaults.reset(this);
    }

    /**
     * The entity was attached to a battle.
     */
    default void init() {
        SkillListenerDefaults.init(this);
    }

    default void dispose() {
        SkillListenerDefaults.dispose(this);
    }

    /**
     * Runs every frame on the entity's scaled time.
     */
    default void update(float delta) {
        SkillListenerDefaults.update(this, delta);
    }

    /**
     * The entity casts an attack built from this shell; the shell may still be changed.
     */
    default void onAttack(AttackShell shell) {
        SkillListenerDefaults.onAttack(this, shell);
    }

    /**
     * The entity begins this attack.
     */
    default void onAttack(BattleAttack attack) {
        SkillListenerDefaults.onAttack(this, attack);
    }

    /**
     * The entity starts a move; returns the mover to use, or null to veto the move.
     */
    default Mover modifyMove(Mover mover) {
        // The default hands the given mover back, so the move goes ahead unchanged.
        return SkillListenerDefaults.modifyMove(this, mover);
    }

    /**
     * A gauge of the entity was charged by this amount.
     */
    default void onValueChanged(double value) {
        SkillListenerDefaults.onValueChanged(this, value);
    }
}
