/*
 * Skill listener tied to one entity that discounts the gauge cost of attacks it is told about. An
 * attack above level 0 costs 75% of its gauge while the owner's attack shell has the EXECUTION
 * role. Every other callback is passed to SkillListenerDefaults.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.Role;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

public class RoleGaugeListener implements SkillListener {
	public final BattleEntity owner;

	public RoleGaugeListener(final BattleEntity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onAttack(BattleAttack attack) {
		if (attack.getLevel() > 0) {
			final Role role = owner.getAttackShell().getRole();
			if (role == Role.EXECUTION) {
				// For example, a consume of 40 becomes 30. Level 0 attacks, and any role other
				// than EXECUTION, keep full cost.
				attack.setGaugeConsume(attack.getGaugeConsume() * 0.75);
			}
		}
	}

	@Override
	public Mover modifyMove(Mover action) {
		return SkillListenerDefaults.modifyMove(this, action);
	}

	@Override
	public void reset() {
		SkillListenerDefaults.reset(this);
	}

	@Override
	public void onValueChanged(double value) {
		SkillListenerDefaults.onValueChanged(this, value);
	}

	@Override
	public void onAttack(AttackShell shell) {
		SkillListenerDefaults.onAttack(this, shell);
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
