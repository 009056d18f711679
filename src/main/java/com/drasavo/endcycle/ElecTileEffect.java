/*
 * Battle tile effect that registers each entity at battle start as an attack modifier and removes
 * it at battle end. It speeds up electric entities that stand grounded on its cell while they
 * cannot act, raises ELEC hit damage by half, and now and then spawns sparks on one such entity.
 * affectedEntities, filled and emptied by the battle start and end hooks, drives the spark loop in
 * onUpdate. The tile shows a metal drawable except while blinking.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.ArrayList;
import java.util.List;

public class ElecTileEffect extends BlinkingTimer implements SpeedProvider {
	public final Drawable tileDrawable = Drawables.Metal_Tile.get();
	public final List<BattleEntity> affectedEntities = new ArrayList<>();
	/**
	 * Counts up toward 0.15 seconds between spark bursts.
	 */
	public final BoundedFloat sparkTimer = new BoundedFloat(0.15f);

	@Override
	public void onBattleStart(BattleEntity entity) {
		entity.getAttackModifiers().add(this);
		affectedEntities.add(entity);
	}

	@Override
	public void onBattleEnd(BattleEntity entity) {
		entity.getAttackModifiers().remove(this);
		affectedEntities.remove(entity);
	}

	public boolean isShockable(BattleEntity entity) {
		// All five conditions must hold: elevation 0 or below, unable to act, grid x equal to
		// getCols(), grid y equal to getRows(), and ELEC element.
		return entity.getElevation() <= 0 && !entity.canAct() && entity.getGridX() == getCols()
				&& entity.getGridY() == getRows() && entity.getElement() == VocElement.ELEC;
	}

	public void spawnSparks(BattleEntity entity) {
		// Sparks scatter up to 40% of a panel width to either side of the entity.
		float range = getBattle().getField().getPanelWidth() * 0.4f;
		float x = entity.getX() + MathUtils.random(-range, range);
		float y = entity.getY();
		// A random integer spin from -3 to 3; the sprite also starts at a random quarter turn.
		float rotation = MathUtils.random(-3, 3);
		Drawable drawable = Drawables.sparks_particle.get();
		drawable.setRotation(MathUtils.random(0, 3) * 90f);
		getBattleContext().addObject(new ParticleSprite(drawable, x, y, 0f, rotation, 0, -1), true);
	}

	@Override
	public double getSpeed(BattleEntity entity) {
		if (isShockable(entity)) {
			// Gives 1.25 for shockable entities and 1.0 for everyone else.
			return 1.25;
		}
		return 1.0;
	}

	@Override
	public void onUpdate(float delta) {
		super.onUpdate(delta);
		if (!affectedEntities.isEmpty()) {
			// Sparks spawn only on frames where increase returns false, and those frames also
			// reset the timer to its minimum. When it returns true the method exits with no
			// sparks.
			if (!sparkTimer.increase(delta)) {
				sparkTimer.toMin();
			} else {
				return;
			}
			for (BattleEntity entity : affectedEntities) {
				if (isShockable(entity)) {
					spawnSparks(entity);
					// At most one entity gets sparks per update: the first shockable one in list
					// order.
					break;
				}
			}
		}
	}

	@Override
	public HitProperty transformPanel(HitProperty property) {
		if (property.getElement() == VocElement.ELEC) {
			// Non-ELEC properties are returned unchanged. ELEC ones go through copy() and get
			// damage × 1.5, truncated, so 5 becomes 7 and 10 becomes 15.
			property = property.copy();
			property.setDamage((int) (property.getDamage() * 1.5f));
		}
		return property;
	}

	@Override
	public Drawable getTile(Party party) {
		// While blinking the parent's tile is shown; otherwise the metal tile is.
		return this.isBlinking() ? super.getTile(party) : tileDrawable;
	}

	@Override
	public boolean isActive() {
		return false;
	}
}
