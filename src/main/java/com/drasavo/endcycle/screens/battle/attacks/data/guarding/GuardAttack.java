/*
 * Holds a guard while the attack key stays pressed: start applies the hit property to the user,
 * adds a flinch gate, shows a shield overlay and resets guardTime to 0. While guardTime is below
 * max the gauge drains at twice delta; after the key is released guardTime climbs to max, and
 * reaching it or the gauge running out stops guarding and hides the shield. Only then does the
 * base update run.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.guarding;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.ConditionList;
import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.entities.data.attached.transitions.ScaleUpTransition;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class GuardAttack extends BattleAttack implements ConditionList.TransientCondition {

	public static final float REDUCE_SPEED = 2f;

	public boolean guarding;
	/**
	 * Release grace window of 0.15, reset to 0 in start; while below max the guard holds.
	 */
	public BoundedFloat guardTime = new BoundedFloat(0.15f);

	public transient OverlayEffect shield;

	public GuardAttack() {
		super(0.1f);
	}

	public void cancelGuarding() {
		guarding = false;
	}

	@Override
	public void finish() {
		stopGuarding();
		super.finish();
	}

	@Override
	public void start() {
		super.start();
		getUser().takeHit(getHitProperty());
		getUser().getFlinchGateState().add(this);
		guarding = true;

		shield = new OverlayEffect(getUser(), Drawables.voc_shield.get(), false);
		shield.setTransition(new ScaleUpTransition());
		shield.setFlicker(true);
		shield.setX(getField().getPanelWidth() * 0.4f);
		getBattle().addObject(shield, true);

		// Copied so instances do not share the field's initial object.
		guardTime = guardTime.copy();
		guardTime.toMin();
		playSound(Sounds.battle_programs_barrier.get());
	}

	public void stopGuarding() {
		guardTime.toMax();
		shield.setActive(false);
		guarding = false;
	}

	@Override
	public boolean test(BattleEntity entity) {
		// Flinch protection lasts only while active and before the grace window fills.
		return active() && !guardTime.atMax();
	}

	@Override
	public void update(float delta) {
		if (guarding) {
			// Cancel if key not active anymore
			if (getKeyCode() != null && !getKeyCode().isPressed(getController())) {
				cancelGuarding();
			}
		}
		if (!guardTime.atMax()) {
			if (!guarding) {
				// increase slowly after cancelling
				guardTime.increase(delta);
				if (guardTime.atMax()) {
					stopGuarding();
				}
			}
			// decrease gauge slowly
			if (!reduceGauge(delta * REDUCE_SPEED)) {
				stopGuarding();
			}

		} else {
			super.update(delta);
		}
	}

	@Override
	public boolean fillsBar() {
		// Guarding drains the gauge instead of filling the bar.
		return false;
	}
}
