/*
 * Raises the power of a levelled attack skill by how many of the battle entity's gauges hold
 * something; every other listener callback is handed to SkillListenerDefaults with this instance.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.Role;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

public class LoadedSkillListener implements SkillListener {

    public final BattleEntity battle;

    public LoadedSkillListener(BattleEntity battleEntity) {
        super();
        battle = battleEntity;
    }

    @Override
    public void onAttack(AttackShell sa) {
        // Level 0 skills and any role other than ATTACK pass through untouched.
        if (sa.getLevel() > 0 && sa.getRole() == Role.ATTACK) {
            // Each non-empty gauge adds 0.1: two give 1.2, so power 50 becomes 60. The int cast
            // truncates, so power 7 with one gauge gives 7.7 and stays 7. Crush power gets the
            // same factor.
            float boost = 1;
            for (VocGauge m : battle.getGauges()) {
                if (!m.isEmpty()) {
                    boost += .1f;
                }
            }
            sa.setPower((int) (sa.getPower() * boost));
            sa.setCrushPower((int) (sa.getCrushPower() * boost));
        }
    }

    @Override
    public Mover modifyMove(Mover effect) {
        return SkillListenerDefaults.modifyMove(this, effect);
    }

    @Override
    public void reset() {
        SkillListenerDefaults.reset(this);
    }

    @Override
    public void onValueChanged(double amount) {
        SkillListenerDefaults.onValueChanged(this, amount);
    }

    @Override
    public void onAttack(BattleAttack event) {
        SkillListenerDefaults.onAttack(this, event);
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
        SkillListenerDefaults.update(this, delta);
    }
}
