/*
 * Decides when an entity uses a queued voc. setTarget queues an entry. Whenever the owner's grid
 * cell changes, update recomputes an offset toward the entry's preferred placement, falling back
 * to a minimal placement and then to zero. A timer then runs, and the voc fires once the timer is
 * full or no offset is needed. type sets the chance and length of the wait and what happens when
 * both placements are blocked.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocEntry;
import com.drasavo.endcycle.features.vocs.VocTag;
import com.drasavo.endcycle.features.vocs.position.VocPosition;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.Random;

public class VocSpawner {
	// -256 marks the last position as unknown so the next update recomputes the offsets
	public int lastTurn = -256;
	public int lastPosition = -256;
	public VocEntry target;
	public BoundedFloat timer;
	public int offsetX;
	public int offsetY;
	public final BattleEntity owner;
	public final Random random;
	/**
	 * Chooses the chance in rollChance, the wait range in rollDuration, and blocked-placement
	 * handling in update.
	 */
	public final int type;

	public VocSpawner(BattleEntity owner, Random random, int type) {
		super();
		this.owner = owner;
		this.random = random;
		this.type = type;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	/**
	 * A failed roll gives 0. Otherwise types 2–3 draw from 0.6–1.6, types 4–5 from 0.4–1.4, and
	 * every other type from 0.3–0.9.
	 */
	public float rollDuration() {
		if (!rollChance()) {
			return 0;
		}
		final float duration;
		switch (type) {
		case 2:
		case 3:
			duration = RandomUtils.randomBetween(random, 0.6f, 1.6f);
			break;
		case 4:
		case 5:
			duration = RandomUtils.randomBetween(random, 0.4f, 1.4f);
			break;
		default:
			duration = RandomUtils.randomBetween(random, 0.3f, 0.9f);
			break;
		}
		return duration;
	}

	/**
	 * Type 1 never waits. Types 2 through 9 wait with probability rising from 0.2 to 0.9, and any
	 * other type always waits.
	 */
	public boolean rollChance() {
		boolean chance = false;
		switch (type) {
		case 1:
			chance = false;
			break;
		case 2:
			chance = RandomUtils.chance(random, 0.2f);
			break;
		case 3:
			chance = RandomUtils.chance(random, 0.35f);
			break;
		case 4:
			chance = RandomUtils.chance(random, 0.5f);
			break;
		case 5:
			chance = RandomUtils.chance(random, 0.65f);
			break;
		case 6:
			chance = RandomUtils.chance(random, 0.8f);
			break;
		case 7:
		case 8:
		case 9:
			chance = RandomUtils.chance(random, 0.9f);
			break;
		default:
			chance = true;
			break;
		}
		return chance;
	}

	public boolean hasTarget() {
		return target != null;
	}

	public void update(BattleEntity opponent, boolean timing, float delta) {
		// lastTurn and lastPosition hold the owner's last seen grid x and y. Offsets are
		// recomputed only when the cell differs, and setTarget forces this by setting both to
		// -256.
		if (owner.getGridX() != lastTurn || owner.getGridY() != lastPosition) {
			lastTurn = owner.getGridX();
			lastPosition = owner.getGridY();
			offsetX = 0;
			offsetY = 0;
			// With no opponent the offsets stay zero, so a pending target may fire on its first
			// eligible check.
			if (target != null && opponent != null) {
				VocPosition position = target.getOptimalPosition();
				if (position != null) {
					offsetX = position.getX(owner, opponent);
					offsetY = position.getY(owner, opponent);
				}
				// A nonzero offset must land on a placeable cell. If it does not, the minimal
				// position is tried, and if that is blocked too the offset becomes zero.
				if (offsetX != 0 || offsetY != 0) {
					if (!owner.canPlaceAt(owner.getGridX() + offsetX, owner.getGridY() + offsetY)) {
						position = target.getMinimalPosition();
						offsetX = position.getX(owner, opponent);
						offsetY = position.getY(owner, opponent);
						if (!owner.canPlaceAt(owner.getGridX() + offsetX, owner.getGridY() + offsetY)) {
							offsetX = 0;
							offsetY = 0;
							// Types above 5 drop the target. Lower types fill an existing timer so
							// the voc fires at the next check.
							if (type > 5) {
								target = null;
							} else if (timer != null) {
								timer.toMax();
							}
						}
					}
				}
			}
		}
		if (target != null) {
			if (timer == null) {
				// Created on the first update that has a target, with its bound drawn by
				// rollDuration.
				timer = new BoundedFloat(rollDuration());
			}
			timer.increase(delta);
			// A zero offset fires without waiting for the timer; while the owner is casting,
			// firing is always postponed.
			if (!owner.isCasting() && (timer.atMax() || (offsetX == 0 && offsetY == 0))) {
				// With timing set, only COUNTER-tagged vocs may fire; others keep waiting with
				// their timer intact.
				if (timing && !target.getTags().contains(VocTag.COUNTER)) {
					return;
				}
				timer = null;
				owner.useVoc(target, null);
				owner.cancelAttackIfInvincible();
				// Cleared after use so the same entry is not used twice.
				target = null;
			}
		} else {
			// With no target there is nothing to wait for, so any leftover timer is dropped.
			timer = null;
		}
	}

	public void setTarget(VocEntry entry) {
		// A null entry is ignored and leaves the current target in place.
		if (entry != null) {
			target = entry;
			lastPosition = -256;
			lastTurn = -256;
		}
	}
}
