/*
 * After 0.1 s, applies the hit to the user and converts a row to a party chosen from the user and
 * attack party.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.field;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

public class AreaGrabAttack extends BattleAttack {

	public boolean neutralize;

	public AreaGrabAttack() {
		super(0.35f);
	}

	@Override
	public void start() {
		super.start();
		castAnimation();
		schedule(this::takeOver, 0.1f);
	}

	public void takeOver() {
		BattleEntity user = getUser();
		user.takeHit(getHitProperty());
		Party party = user.getParty();
		// A NEUTRAL attack converts toward the user's opposite party; neutralize turns the
		// converted panels NEUTRAL.
		if (getParty() == Party.NEUTRAL) {
			party = party.invert();
		}
		convertRow(party, neutralize ? Party.NEUTRAL : party);
	}
}
