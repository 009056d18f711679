/*
 * A stationary bomb target with 99999 health that cannot attack. On its first update it records
 * which entities stand within its blast range. While armed, it starts a chain of 14 explosion
 * effects once it has taken more than 5000 damage or no one is left in range, and the chain ends
 * in a stun. With no one in range at the start, it instead flinches and disarms after 2 seconds.
 * It ignores hit flashes and ailments, and it reports and draws itself offset from its real grid
 * row.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class BombEntity extends BattleEntity {
	public boolean armed;
	public EntityList nearbyEnemies;
	/**
	 * Delay between explosions in the chain, capped at 0.05 seconds. It sits at its minimum until
	 * a chain starts.
	 */
	public BoundedFloat explosionTimer = new BoundedFloat(0.05f);
	/**
	 * Explosions still to play in the current chain. It is set to 15 and counts down on each
	 * expiry of explosionTimer.
	 */
	public int explosionCount;
	/**
	 * While this is above zero, advanceTimer runs the base timer and counts it down. At zero or
	 * below, the base timer is frozen.
	 */
	public float flinchTimer;

	public BombEntity(BattleEntityData data, CustomCache cache, int gridX, int gridY) {
		super(data, cache, gridX, gridY);
		setMaxHealth(99999);
		setAttackLocked(true);
		armed = true;
	}

	/**
	 * Reports a row 3 above the real one. The range checks in update call super.getGridY() so that
	 * they measure from the true row.
	 */
	@Override
	public int getGridY() {
		return super.getGridY() - 3;
	}

	@Override
	public void attachToBattle(BattleScreen battle) {
		super.attachToBattle(battle);
		setGridHeight(2);
	}

	/**
	 * When the countdown crosses zero and the entity is not already flinching, it is refilled to
	 * 0.7, disarmed and put in FLINCH. The refill keeps the base timer running for another 0.7
	 * seconds.
	 */
	@Override
	public void advanceTimer(float delta) {
		if (flinchTimer > 0) {
			super.advanceTimer(delta);

			flinchTimer -= delta;
			if (flinchTimer <= 0 && !hasState(BattlePatchworkState.FLINCH)) {
				flinchTimer = 0.7f;
				armed = false;
				setState(BattlePatchworkState.FLINCH);
			}
		}
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// This is built once, on the first update. It starts from
		// getEntities().excludeParty(Party.ENEMY), and entities outside the blast box are then
		// removed. Unflipped, a bomb at gridX 10 keeps x from 2 to 10; flipped, it keeps 10 to 18.
		// Rows are kept from 4 below to 1 above the true row.
		if (nearbyEnemies == null) {
			nearbyEnemies = getEntities().excludeParty(Party.ENEMY);
			// Keep only enemies within bombs potential explosive range
			nearbyEnemies.removeMatching(u ->
					u.getGridX() + (isFlipped() ? 0 : 8) < getGridX() ||
							u.getGridX() - (!isFlipped() ? 0 : 8) > getGridX() ||
							u.getGridY() + 4 < super.getGridY() ||
							u.getGridY() - 1 > super.getGridY()
			);

			if (nearbyEnemies.size == 0) {
				// With nobody in range, this starts the 2 second countdown in advanceTimer that
				// ends in a flinch and disarms the bomb.
				flinchTimer = 2f;
			}
		}

		if (armed && explosionTimer.atMin()) {
			nearbyEnemies.removeMatching((u) -> !u.isAlive());
			// Start exploding once damaged enough or when no enemies are left in range
			if (getCurrentHealth() < getMaxHealth() - 5000 || nearbyEnemies.size == 0) {
				explosionTimer.toMax();
				explosionCount = 15;
			}
		}

		// Count down the explosion sequence, one explosion effect per tick
		if (explosionTimer.decrease(delta) && explosionTimer.atMin()) {
			explosionCount--;
			if (explosionCount == 0) {
				stunIfAlive();
			}
			else {
				explosionTimer.toMax();
				// Add explosion graphics to battle
				OverlayEffect e = new OverlayEffect(this, Drawables.explosion_3.get(), true);
				e.setX(e.getX() + MathUtils.random(getWidth() * -0.5f, getWidth() * 0.5f));
				e.setY(e.getY() + MathUtils.random(getHeight() * -0.5f, getHeight() * 0.5f));
				getBattle().addObject(e);
				getScreen().playSound(Sounds.explosions_1);
				// The shake lasts as long as one timer period, so each explosion's shake runs
				// until the next one starts.
				getScreen().shake(0.5f, 0.5f, explosionTimer.getMax());
			}
		}
	}

	@Override
	public void flashHit(int a) {
		// Do nothing
	}

	@Override
	public AilmentState inflictAilment(BattleEntity source, AilmentInflict inflict) {
		// Bombs take no ailments
		return null;
	}

	@Override
	public void drawScaled(DrawBatch batch, float x, float y, float gaugeWidth, float height) {
		// Draws 6 units lower than the position it is given.
		super.drawScaled(batch, x, y - 6, gaugeWidth, height);
	}


}
