/*
 * After a short delay, converts a row to the opposing party and hits the user with ailments scaled
 * by how much was converted.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.field;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class AilmentTakeoverAttack extends BattleAttack {

	public BoundedFloat time = new BoundedFloat(0.1f);

	public AilmentTakeoverAttack() {
		super(0.35f);
	}

	@Override
	public void start() {
		super.start();
		castAnimation();
		// The copy gives each run its own timer, which is then reset to min.
		time = time.copy();
		time.toMin();
	}

	@Override
	public void update(float tick) {
		super.update(tick);
		if (active() && time.increase(tick) && time.atMax()) {
			Party taker = getParty().invert();
			// The scale is convertRow's result over 3; e.g. 3 gives 1.0, 1 gives about 0.33, and 0
			// or less skips the hit.
			float intensity = convertRow(taker, taker) / 3f;
			if (intensity > 0) {
				getHitProperty().getAilments().forEach(ailment -> ailment.setIntensity(ailment.getIntensity() * intensity));
				getUser().takeHit(getHitProperty());
			}
		}
	}
}
