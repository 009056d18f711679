/*
 * Grid-less battle object that holds a hit and, on each update, tries to apply that hit.
 * collectIfTouched refills a reused list through the filter this class implements in test, then
 * walks the list. It stops at the first entity whose takeHit returns true, and at that point it
 * stuns itself and switches to the attacking state.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

import java.util.Iterator;

import lombok.Getter;

public class Pickup extends BattleEntity implements EntityFilter {
	public final EntityList touchingEntities = new EntityList();

	@Getter
	public final HitProperty pickupEffect;

	public Pickup(final ID entityName, final HitProperty effect, final int health, final Party party, final int x,
			final int y) {
		super("Pickup", health, x, y);
		setTimerById(entityName);
		setDrawables((Drawable[]) null);
		setReady(false);
		setHasGrid(false);
		setAttackLocked(true);
		pickupEffect = effect;
	}

	public void collectIfTouched() {
		if (!isAlive()) {
			return;
		}
		// Cleared first so entities left from earlier frames are not hit again.
		touchingEntities.clear();
		getEntities().filterInto(touchingEntities, this);
		final Iterator<BattleEntity> iterator = touchingEntities.iterator();
		while (iterator.hasNext()) {
			// Stops after the first entity that accepts the hit, so one update affects at most one
			// entity.
			if (iterator.next().takeHit(pickupEffect)) {
				stunIfAlive();
				setState(BattlePatchworkState.ATTACKING);
				break;
			}
		}
	}

	@Override
	public void attachToBattle(final BattleScreen battleScreen) {
		super.attachToBattle(battleScreen);
		// Moves the origin y by -1 after attachment has set it.
		setOriginY(getOriginY() - 1.0f);
	}

	@Override
	public boolean takeHit(final HitProperty property) {
		return super.takeHit(property);
	}

	@Override
	public boolean test(final BattleEntity object) {
		// True for the pickup itself, dead entities, entities with max health 1, and any whose
		// grid area does not cover the pickup's cell.
		return object == this || !object.isAlive() || object.getMaxHealth() == 1
				|| !object.isInGridArea(getGridX(), getGridY());
	}

	@Override
	public void update(final float delta) {
		super.update(delta);
		collectIfTouched();
	}
}
