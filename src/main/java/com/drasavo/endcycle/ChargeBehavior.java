/*
 * A skill that gives its owner a last charge when it is hurt to death. It listens for BATTLE_HURT
 * events on the battle. When its owner is the trigger, is no longer alive and no charge is
 * running, the owner is set to 1 max health, cleared of ailments, blocked from attacking and made
 * to flicker while a 3 second timer runs. update stuns the owner once that timer runs out or its
 * animation is done. init must run first to register the listener, and dispose removes it again.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class ChargeBehavior implements SkillListener, EventHandler {
	public final BattleEntity owner;
	public BoundedFloat chargeTimer;

	public ChargeBehavior(BattleEntity owner) {
		this.owner = owner;
	}

	public void startCharge() {
		// No charge starts if the owner's animation is already done. In that case chargeTimer
		// stays null.
		if (!owner.isAnimationDone()) {
			chargeTimer = new BoundedFloat(3);
			owner.setMaxHealth(1);
			owner.getAilments().clear();
			owner.setAttackLocked(true);
			owner.getAnimator().recover();

			// The predicate reads chargeTimer through this object, so it is true only while a
			// charge runs and turns false once update clears the timer.
			owner.getActionGate()
					.add((EntityPredicate) (m) -> chargeTimer != null);

			// The flicker lasts the timer's full 3 seconds.
			owner.addFlicker(chargeTimer.getMax(), 2.0f, 1.2f, 1.2f, 1.5f);
		}
	}

	@Override
	public void dispose() {
		owner.getBattle().removeListener(this);
	}

	@Override
	public void handle(GameEvent e) {
		// The chargeTimer == null check stops later hurt events from restarting a charge that is
		// already running.
		if (e.getType() == EventType.BATTLE_HURT && e.getTrigger() == owner && !owner.isAlive() && chargeTimer == null) {
			startCharge();
		}
	}

	@Override
	public void init() {
		// Clearing the timer here makes each battle start with no charge running.
		chargeTimer = null;
		owner.getBattle().addListener(this);
	}

	@Override
	public void update(float delta) {
		if (!owner.getBattle().isStopped()) {
			// Stun the owner once its animation is done or the charge timer has run out
			if (owner.isAnimationDone() || (chargeTimer != null && !chargeTimer.increase(delta))) {
				owner.stunIfAlive();
				chargeTimer = null;
			}
		}
	}

	@Override
	public Mover modifyMove(Mover m) {
		return SkillListenerDefaults.modifyMove(this, m);
	}

	@Override
	public void reset() {
		SkillListenerDefaults.reset(this);
	}

	@Override
	public void onValueChanged(double d) {
		SkillListenerDefaults.onValueChanged(this, d);
	}

	@Override
	public void onAttack(BattleAttack t) {
		SkillListenerDefaults.onAttack(this, t);
	}

	@Override
	public void onAttack(AttackShell p) {
		SkillListenerDefaults.onAttack(this, p);
	}
}
