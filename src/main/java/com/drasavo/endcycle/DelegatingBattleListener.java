/*
 * Skill listener whose only own behaviour is marking each attack shell as uninterruptible; every
 * other callback passes this listener to the shared defaults in SkillListenerDefaults.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

public class DelegatingBattleListener implements SkillListener {

    /**
     * The entity argument is neither stored nor used.
     */
    public DelegatingBattleListener(BattleEntity entity) {
    }

    @Override
    public void onAttack(AttackShell shell) {
        // Once this listener sees the attack shell, the attack can no longer be interrupted.
        shell.setInterruptable(false);
    }

    @Override
    public Mover modifyMove(Mover mover) {
        return SkillListenerDefaults.modifyMove(this,mover);
    }

    @Override
    public void reset() {
        SkillListenerDefaults.reset(this);
    }

    @Override
    public void onValueChanged(double time) {
        SkillListenerDefaults.onValueChanged(this,time);
    }

    @Override
    public void onAttack(BattleAttack hit) {
        SkillListenerDefaults.onAttack(this,hit);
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
