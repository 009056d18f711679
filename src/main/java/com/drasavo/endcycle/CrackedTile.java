/*
 * Draws this blinking-timer panel darker, and breaks it with cracked damage when an entity's
 * battle ends while the panel's battle holds no units.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.field.PanelType;

/**
 * A cracked panel, drawn darker. It breaks once the last unit steps off it, and mends back to its
 * default type after a while.
 */
public class CrackedTile extends BlinkingTimer {

	@Override
	public void draw(Batch batch, float x, float y, Party party, float shade, float alpha) {
		// While blinking, the shade is passed through unchanged; otherwise it is cut to 60%, so a
		// shade of 1 draws at 0.6.
		super.draw(batch, x, y, party, isBlinking() ? shade : shade * 0.6f, alpha);
	}

	@Override
	public void onBattleEnd(BattleEntity entity) {
		// A second crack of an empty cracked panel breaks it.
		if (!getBattle().hasUnits()) {
			getBattle().applyDamage(PanelType.CRACKED);
		}
	}
}
