/*
 * A charging battle unit that, when it discharges, applies a hit built from its stored HitProperty
 * on its own tile with an explosion effect. While it cannot act it is stunned and its charge is
 * held at zero.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

public class ArtilleryBomb extends ChargeUnit implements Interactable {

	public HitProperty bombSource;

	public ArtilleryBomb(ID attack, HitProperty bombSource, final int health, final Party party, final int x,
			final int y) {
		super("ArtilleryBomb", attack, health, party, x, y);
		setChargeRate(5);
		setDrawables((Drawable[]) null);
		setPendingDamage(1);
		setBaseOffset(0);
		this.bombSource = bombSource;
	}

	@Override
	public void discharge() {
		super.discharge();
		// The hit is built from bombSource but set to NEUTRAL party, delayed 0.2 seconds, and
		// aimed at the bomb's current grid cell.
		Effects.applyHit(getBattle(), Effects.builderFor(bombSource).setParty(Party.NEUTRAL).setDelay(0.2f).setXTile(getGridX())
				.setYTile(getGridY()).setHitAction(Effects.createExplosion(isFlipped(), 4)).build());
	}

	@Override
	public boolean isInRange(BattleEntity entity, int x, int y) {
		// An entity counts only if it is in the same column and within one row either way, and
		// only while charge is below 0.8.
		return getCharge() < 0.8f && x == getGridX() && y <= getGridY() + 1 && y >= getGridY() - 1;
	}

	@Override
	public void update(float delta) {
		if (!canAct()) {
			if (isAlive()) {
				stunIfAlive();
			}
			// Zeroing the charge on every frame it cannot act stops it from building toward
			// discharge while disabled.
			charge.setVal(0f);
		}
		super.update(delta);
	}

	@Override
	public boolean isFinished(BattleEntity entity) {
		// Done once remove() reports true or the source hit's damage has reached zero.
		return remove() || bombSource.getDamage() == 0;
	}
}
