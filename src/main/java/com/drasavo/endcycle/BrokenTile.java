/*
 * Hides the panel by giving no tile for either party, except while the inherited timer reports
 * blinking; then the parent's tile is drawn.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

/**
 * A broken panel: nothing is drawn and nobody may step on it until it mends back to its default
 * type, blinking shortly before.
 */
public class BrokenTile extends BlinkingTimer {

	@Override
	public Drawable getTile(Party party) {
		return isBlinking() ? super.getTile(party) : null;
	}
}
