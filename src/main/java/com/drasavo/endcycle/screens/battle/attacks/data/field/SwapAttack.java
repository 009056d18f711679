/*
 * start picks the nearest living, non-temporary entity that can trade tiles with the user, clears
 * both entities' moves and adds invincible and stun gate predicates tied to this attack's flags.
 * update raises scaleSpeed toward 1 while not swapped, shrinking both; at 1 it rechecks placement,
 * teleports each onto the other's tile with swapped facing and sets swapped. From then on
 * scaleSpeed falls back to 0, regrowing them, and active turns false once it reaches 0.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.field;

import com.badlogic.gdx.math.Vector2;
import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.Interpolations;
import com.drasavo.endcycle.TempEntity;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Swaps places of the user with the closest battle entity.
 *
 */
public class SwapAttack extends BattleAttack {
	public transient BattleEntity toSwap;
	public transient boolean swapped;
	/**
	 * Shrink progress from 0 to 1 at speed 5, so each half of the effect takes 0.2 time units; the
	 * shared default is replaced by a copy in start.
	 */
	public BoundedFloat scaleSpeed = new BoundedFloat(0f, 1f, 5f);

	public SwapAttack() {
		super(0f);
	}

	@Override
	public boolean active() {
		// Stays true until the swap is done and the entities have regrown, which also keeps the
		// stun gate holding.
		return !swapped || !scaleSpeed.atMin();
	}

	@Override
	public void finish() {
		super.finish();
		// Forces the end state at once: marked swapped and back to full scale even if no swap took
		// place.
		swapped = true;
		scaleSpeed.toMin();
		updateScales();
	}

	public boolean isGhost(BattleEntity entity) {
		// Ignores the entity; both entities stay invincible until the swap happens.
		return !swapped;
	}

	public boolean isImmovable(BattleEntity entity) {
		return active();
	}

	@Override
	public void start() {
		super.start();
		toSwap = null;
		final int x = getXTile();
		final int y = getYTile();

		// Find closest entity that can be swapped with
		float dst = Float.MIN_VALUE;
		// A candidate must be another living entity, each side placeable on the other's tile, and
		// strictly closer in grid distance than the best so far. Example: user at (1,1), targets
		// at (4,1) distance 3 and (2,2) distance about 1.41, so (2,2) wins.
		for (BattleEntity target : getBattleEntities()) {
			if (target instanceof TempEntity) continue;
			final int ax = target.getGridX();
			final int ay = target.getGridY();

			if (target != getUser()
					&&  target.isAlive()
					&&  getUser().isPlaceable(ax, ay, false)
					&&  target.isPlaceable(x, y, false)
					&&  (toSwap == null || Math.abs(Vector2.dst(ax, ay, x, y)) < dst)
					) {
				toSwap = target;
				dst = Math.abs(Vector2.dst(ax, ay, x, y));
			}
		}

		// Gates are added only when a partner was found; the sound and the scale cycle run either
		// way.
		if (toSwap != null) {
			getUser().clearMove();
			toSwap.clearMove();

			getUser().getInvincibleGate().add(this::isGhost);
			toSwap.getInvincibleGate().add(this::isGhost);

			getUser().getStunGate().add(this::isImmovable);
			toSwap.getStunGate().add(this::isImmovable);
		}

		playSound(Sounds.battle_programs_swap.get());

		// Copied so runs do not share the field's initial instance.
		scaleSpeed = scaleSpeed.copy();
		scaleSpeed.toMin();
		swapped = false;
	}

	@Override
	public void update(float delta) {
		// Rises while not swapped and falls afterwards.
		scaleSpeed.move(!swapped, delta);

		// Placement is checked again because either entity may have moved or died during the
		// shrink; if it fails, swapped still becomes true so they regrow in place.
		if (!swapped && scaleSpeed.atMax()) {

			if (toSwap != null && toSwap.isAlive()) {
				final int x = getXTile();
				final int y = getYTile();

				final int ax = toSwap.getGridX();
				final int ay = toSwap.getGridY();

				if (getUser().isPlaceable(ax, ay, false) && toSwap.isPlaceable(x, y, false)) {

					// Save orientation
					final boolean toSwapFlip = toSwap.isFlipped();

					// Move entities to opposite locations
					toSwap.startMove(MoveType.INSTANT_TILE, x, y, 0f);
					toSwap.setFlipped(getUser().isFlipped());

					getUser().startMove(MoveType.INSTANT_TILE, ax, ay, 0f);
					getUser().setFlipped(toSwapFlip);
				}
			}
			swapped = true;
		}
		updateScales();
	}

	public void updateScales() {
		final float x;
		// At rest the origin offset is 0; while scaled it comes from triangleLerp.
		if (scaleSpeed.atMin()) {
			x = 0f;
		} else {
			x = Interpolations.triangleLerp(-4f, 4f, 20f);
		}
		// Example: a value of 0.25 gives scale 0.75.
		final float scale = 1f - scaleSpeed.getVal();
		if (toSwap != null && toSwap.isAlive()) {
			toSwap.setScale(scale);
			toSwap.setOriginX(x);
		}
		getUser().setScale(scale);
		getUser().setOriginX(x);
	}
}
