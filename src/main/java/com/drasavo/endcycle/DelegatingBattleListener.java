package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

public class DelegatingBattleListener implements SkillListener {

    public DelegatingBattleListener(BattleEntity entity) {
    }

    @Override
    public void onAttackStart(AttackShell shell) {
        shell.setInterruptable(false);
    }

    @Override
    public Mover filterResult(Mover mover) {
        return SkillListenerDefaults.filterResult(this,mover);
    }

    @Override
    public void onBattleStart() {
        SkillListenerDefaults.onBattleStart(this);
    }

    @Override
    public void onTick(double time) {
        SkillListenerDefaults.onTick(this,time);
    }

    @Override
    public void onEvent(BattleAttack hit) {
        SkillListenerDefaults.onEvent(this,hit);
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
    public void update(float delta) {
        SkillListenerDefaults.update(this,delta);
    }
}
