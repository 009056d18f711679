/*
 * Moves the user one tile at a time in its facing direction, with optional up and down steering,
 * and returns it to its starting tile afterwards. start records origin and facing; each update
 * before a hit either steps forward or calls hitBorder or hitObject, whose result sets hit and so
 * ends the rush. After a hit, update only runs the base class, and finish sends the user back to
 * the origin and restores its facing.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.abstracts;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattlePanelGrid;
import com.drasavo.endcycle.DampedFollower;
import com.drasavo.endcycle.EntityList;
import com.drasavo.endcycle.InputEvent;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;

import java.util.ArrayList;
import java.util.List;

public abstract class RushAttack extends BattleAttack {

	public boolean canSteer = true;
	public boolean ignoresEntities = false;
	public boolean floating = false;
	public boolean hitPanels = false;

	public int maxDistance = 5;

	public MoveType rushMove = MoveType.ANIMATED_MOVING_TILE;
	public float rushSpeed = 12f;

	public MoveType backMove = MoveType.ANIMATED_TILE;
	public float backSpeed = 0f;

	/**
	 * Captured in start so finish can return the user and undo any turn made while rushing.
	 */
	public transient int originX;
	public transient int originY;
	public transient boolean hit;
	public transient boolean turned;

	public transient boolean spawnedTracer;
	/**
	 * Queued vertical steps, -1 up and 1 down; update takes at most one per call and leaves it
	 * queued while that row's next tile is inaccessible.
	 */
	public transient List<Integer> nextY;
	public transient EntityList temp = new EntityList();
	public transient EntityList hitEntities = new EntityList();

	public RushAttack(float castTime) {
		super(castTime);
		setLocksControls(true);
	}

	private boolean isAccessible(int x, int y) {
		return getField().tryOccupyPanel(x, y, !ignoresEntities);
	}

	public void addTracer(float turn, float alpha) {
		DampedFollower tracer = new DampedFollower(getUser(), 300, turn, alpha);
		tracer.setActive(true);
		getBattle().addObject(tracer, true);
	}

	@Override
	public void finish() {
		super.finish();

		moveToTile(originX, originY, backMove, backSpeed);
		getField().placeUnitOnPanel(originX, originY, getUser());

		getUser().setFlipped(turned);
	}

	public boolean hitBorder() {
		return true;
	}

	public boolean hitObject(EntityList collision) {
		return true;
	}

	public int getOriginX() {
		return originX;
	}

	public int getOriginY() {
		return originY;
	}

	public boolean isHit() {
		return hit;
	}

	public void moveToTile(int dstX, int dstY) {
		moveToTile(dstX, dstY, rushMove, rushSpeed);
	}

	@Override
	public void start() {
		super.start();
		originX = getUser().getGridX();
		originY = getUser().getGridY();
		nextY = new ArrayList<>();
		getField().notifyPanel(originX, originY, getUser());
		hit = false;
		hitEntities.clear();
		turned = getUser().isFlipped();
		if (floating) {
			getUser().getMoveGate().add((e) -> active());
		}
	}

	@Override
	public boolean triggerButton(InputEvent ie) {
		if (this.acceptsInput(ie) && canSteer) {
			if (ie.isPressed()) {
				if (ie.matchesKey(KeyCode.BATTLE_MOVE_UP)) {
					nextY.add(-1);
				}
				if (ie.matchesKey(KeyCode.BATTLE_MOVE_DOWN)) {
					nextY.add(1);
				}
			}
			// Turn input is always consumed, but flips only before a hit, and to the opposite of
			// the starting facing rather than toggling.
			if (ie.matchesKey(KeyCode.BATTLE_TURN)) {
				if (!hit) {
					if (ie.isPressed()) {
						getUser().setFlipped(!turned);
					}
				}
				return true;
			}
			return !hit;
		}
		return super.triggerButton(ie);
	}

	@Override
	public void update(float delta) {
		if (hit) {
			super.update(delta);
			return;
		}

		// Each entity sharing the user's tile away from the origin is struck once, since it is
		// recorded after takeHit returns true.
		if (hitPanels) {
			if (getXTile() != originX || getYTile() != originY) {
				temp.clear();
				this.getBattleEntities().excludeCell(getXTile(), getYTile(), temp);
				for (BattleEntity entity : temp) {
					if (!hitEntities.contains(entity, true) && entity != getUser() && entity.takeHit(getHitProperty())) {
						hitEntities.add(entity);
					}
				}
			}
		}

		if (!getUser().isSelectable(false)) {
			return;
		}

		// An unguarded entity with a grid position in the next column blocks the rush before any
		// steering is applied.
		int nextX = getUser().getGridX() + (getUser().isFlipped() ? -1 : 1);
		int nextYIn = getUser().getGridY();
		temp.clear();
		boolean alreadyBlocked = false;
		if (!ignoresEntities) {
			getBattleEntities().excludeCell(nextX, nextYIn, temp);
			for (BattleEntity e : temp) {
				if (!e.isGuarding() && e.hasGrid()) {
					alreadyBlocked = true;
					break;
				}
			}
		}

		if (alreadyBlocked) {
			hit = hitObject(temp);
		} else {
			BattlePanelGrid field = getField();
			if (nextY.size() > 0 && isAccessible(nextX, nextYIn + nextY.get(0))) {
				nextYIn += nextY.remove(0);
			}
			// With origin column 1 and maxDistance 5, a step to column 6 is allowed and column 7
			// calls hitBorder instead.
			if (Math.abs(nextX - originX) <= maxDistance && field.isValidPanel(nextX, nextYIn)) {
				if (isAccessible(nextX, nextYIn)) {
					moveToTile(nextX, nextYIn);
					// The two tracers are added only on the first successful step, with alpha 0.66
					// and 0.33.
					if (!spawnedTracer) {
						spawnedTracer = true;
						addTracer(20f, 0.66f);
						addTracer(40f, 0.33f);
					}
				} else {
					// already occupied by something
					hit = hitObject(temp);
				}
			} else {
				// past the max distance or off the field
				hit = hitBorder();
			}
		}
	}

	/**
	 * No move starts when the destination is the current tile, so finish issues none if the user
	 * is already back at the origin.
	 */
	public void moveToTile(int dstX, int dstY, MoveType type, float speed) {
		if (dstX != getUser().getGridX() ||
		    dstY != getUser().getGridY()) {
			getUser().startMove(type, dstX, dstY, speed);
		}
	}

}
