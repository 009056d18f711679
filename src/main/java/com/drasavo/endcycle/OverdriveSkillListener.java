/*
 * Works as a skill listener that also supplies a speed to its owner. reset puts it into the
 * owner's defense modifiers, where it reports a speed from the owner's crush level. Every other
 * listener callback goes to the shared SkillListenerDefaults.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

public class OverdriveSkillListener implements SkillListener, SpeedProvider {
	/**
	 * The entity whose crush level sets the speed and whose modifier list receives this listener.
	 */
	public final BattleEntity owner;

	public OverdriveSkillListener(BattleEntity owner){
		this.owner = owner;
	}
	@Override
	public void reset() {
		// Registers this listener in the owner's defense modifier list as its speed provider.
		owner.getDefenseModifiers().add(this);
	}

	/**
	 * Reads the owner's crush level, not that of the entity passed in. A crush of 0.6 gives 1.4;
	 * exactly 0.5 gives 1.
	 */
	@Override
	public double getSpeed(BattleEntity e) {
		return owner.getAnimator().getCrush()>0.5? 1.4f:1;
	}

	/**
	 * The remaining overrides pass this listener to SkillListenerDefaults.
	 */
	@Override
	public Mover modifyMove(Mover info) {
		return SkillListenerDefaults.modifyMove(this, info);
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
