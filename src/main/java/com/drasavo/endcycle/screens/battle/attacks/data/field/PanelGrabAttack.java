/*
 * After 0.1 s, applies the hit to the user and converts the panels along the user's row.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.field;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

public class PanelGrabAttack extends BattleAttack {

	public PanelGrabAttack() {
		super(0.35f);
	}

	public void inflictProperty() {
		getUser().takeHit(getHitProperty());
	}

	@Override
	public void start() {
		super.start();
		castAnimation();
		schedule(this::takeOver, 0.1f);
	}

	public void takeOver() {
		BattleEntity user = getUser();
		inflictProperty();
		Party party = user.getParty();
		// A NEUTRAL attack converts to the user's opposite party; otherwise the panels take the
		// user's own party.
		if (getParty() == Party.NEUTRAL) {
			party = party.invert();
		}
		convertPanelsHorizontal(party, party, user.getGridY());
	}
}
