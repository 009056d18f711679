/*
 * Ties a skill listener to one battle entity. reset adds this delegate to that entity's move gate.
 * Every other listener hook passes itself and its argument to the static SkillListenerDefaults
 * helpers.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

/**
 * Skill listener that forwards each lifecycle call to SkillListenerDefaults and, as a predicate, accepts
 * every entity.
 */
public class BattleDelegate implements SkillListener, EntityPredicate {

    /**
     * The entity whose move gate gets this delegate on reset; set once in the constructor.
     */
    public final BattleEntity battle;

    public BattleDelegate(BattleEntity battle) {
        this.battle = battle;
    }

    @Override
    public void reset() {
        // Unlike the other hooks, reset does not go through SkillListenerDefaults; it adds this
        // delegate to the battle entity's move gate.
        this.battle.getMoveGate().add(this);
    }

    @Override
    public Mover modifyMove(Mover m) {
        return SkillListenerDefaults.modifyMove(this, m);
    }

    @Override
    public void onValueChanged(double delay) {
        SkillListenerDefaults.onValueChanged(this, delay);
    }

    @Override
    public void onAttack(BattleAttack attack) {
        SkillListenerDefaults.onAttack(this, attack);
    }

    @Override
    public void onAttack(AttackShell command) {
        SkillListenerDefaults.onAttack(this, command);
    }

    @Override
    public void dispose() {
        SkillListenerDefaults.dispose(this);
    }

    @Override
    public void init() {
        SkillListenerDefaults.init(this);
    }

    @Override
    public boolean test(BattleEntity entity) {
        // Returns true for any entity, so as a predicate this delegate never rejects one.
        return true;
    }

    @Override
    public void update(float f) {
        SkillListenerDefaults.update(this, f);
    }
}
