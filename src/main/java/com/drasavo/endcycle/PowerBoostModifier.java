/*
 * A skill listener whose only own behaviour is in onAttack for AttackShell; every other callback
 * passes straight to SkillListenerDefaults.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

//Raises the power of levelled attacks by 20 percent while the owner is below 30 percent health.
public class PowerBoostModifier implements SkillListener {
    public final BattleEntity owner;

    public PowerBoostModifier(BattleEntity owner) {
        this.owner = owner;
    }

    @Override
    public void onAttack(AttackShell attack) {
        // Attacks at level zero or below are never boosted.
        if (attack.getLevel() <= 0) return;
        if(owner.getHealthPercent() < 0.3f) {
            // Rounds up: power 7 becomes ceil(8.4) = 9. Health at exactly 0.3 gets no boost.
            attack.setPower(MathUtils.ceil(attack.getPower() * 1.2f));
        }
    }

    @Override
    public Mover modifyMove(Mover hit) {
        return SkillListenerDefaults.modifyMove(this, hit);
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
    public void onAttack(BattleAttack action) {
        SkillListenerDefaults.onAttack(this, action);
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
