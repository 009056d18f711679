/*
 * After the cast animation and a 0.1 delay, spawns a trap entity xTile panels ahead in the facing
 * direction and yTile rows off, only on a valid panel. The battle data store keeps one trap per
 * user: attaching the new one returns any previous trap, which is detached.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.guarding;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.PlantrapEntity;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.graphics.Drawables;

public class PlantrapAttack extends BattleAttack {

	public DrawableId drawable = new DrawableId(Drawables.b_leech_vines);

	public int xTile = 2;
	public int yTile;

	/**
	 * Passed to the trap with the hit property.
	 */
	public int hitAmount = 5;

	public PlantrapAttack() {
		super(0.3f);
	}

	public void spawnPlantrap() {
		final DrawableState state = new DrawableState(drawable.create());
		state.setHAlign(0);

		// Example: user at (1,1), default xTile 2: turn 1 gives (3,1); turn -1 gives (-1,1), which
		// fails the panel check and spawns nothing.
		final int xTile = getXTile() + this.xTile * getTurn();
		final int yTile = getYTile() + this.yTile;

		if (getField().isValidPanel(xTile, yTile)) {
			final PlantrapEntity plantrap = new PlantrapEntity(state, getHitProperty(), hitAmount, xTile, yTile);
			getBattle().addObject(plantrap, true);
			// attachTo returns the value it replaced, if any.
			final Object oldTrap = getBattle().getDataStore().attachTo(getUser(), PlantrapEntity.class, plantrap);
			if (oldTrap != null) {
				((PlantrapEntity) oldTrap).detach();
			}
		}
	}
	
	@Override
	public void start() {
		super.start();
		castAnimation();
		schedule(this::spawnPlantrap, 0.1f);
	}
}
