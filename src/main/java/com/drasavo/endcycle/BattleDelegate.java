package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

/**
 * Skill listener that forwards each lifecycle call to LifecycleHelper and, as a predicate, accepts
 * every entity.
 */
public class BattleDelegate implements SkillListener, EntityPredicate {

    public final BattleEntity battle;

    public BattleDelegate(BattleEntity battle) {
        this.battle = battle;
    }

    @Override
    public void register() {
        // It registers itself in the entity's move gate, where its test always passes.
        this.battle.getMoveGate().add(this);
    }

    @Override
    public Mover applyTo(Mover m) {
        return LifecycleHelper.applyTo(this, m);
    }

    @Override
    public void onDelay(double delay) {
        LifecycleHelper.onDelay(this, delay);
    }

    @Override
    public void onCommand(BattleAttack attack) {
        LifecycleHelper.onCommand(this, attack);
    }

    @Override
    public void onAttack(AttackShell command) {
        LifecycleHelper.onAttack(this, command);
    }

    @Override
    public void dispose() {
        LifecycleHelper.dispose(this);
    }

    @Override
    public void init() {
        LifecycleHelper.init(this);
    }

    @Override
    public boolean test(BattleEntity entity) {
        // It matches every entity unconditionally.
        return true;
    }

    @Override
    public void update(float f) {
        LifecycleHelper.update(this, f);
    }
}
