/*
 * Untargetable one-health enemy that flies horizontally across the grid, hitting entities it
 * overlaps. attachToBattle must run first, because it creates the row queue and resets targetY and
 * the step count. Each update moves it along x until four columns have been crossed. It also eases
 * y toward targetY, which queued row offsets or startMove set. On each new column it hits the
 * entities there and may take the next queued row.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.graphics.patchworks.Patchworks;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;

import java.util.ArrayList;
import java.util.List;

public class JumperJet extends Enemy implements Interactable {
	public static final float SPEED = 130;

	public List<Integer> queuedTiles;
	public final EntityList entityBuffer = new EntityList();
	public final HitProperty hitProperty;
	public float targetY;
	public int stepsTaken;

	public JumperJet(Party partyIn, HitProperty hitProperty, boolean flipped, int x, int y) {
		super("jumperjet", Patchworks.Jet.getId(), 1, partyIn, hitProperty.getDamage(), x, y);
		getAppearTimer().setSpeed(7);
		this.hitProperty = hitProperty;
		setHasGrid(false);
		setTargetable(false);
		setMoveLocked(true);
		setFlipped(flipped);
	}

	@Override
	public boolean isFinished(BattleEntity entity) {
		return remove();
	}

	@Override
	public boolean isInRange(BattleEntity entity, int x, int y) {
		// In range on its own column, or the next column in its travel direction while fewer than
		// 3 steps are taken. The row must be its own or, while it is still moving vertically, the
		// row it is heading to.
		return (x == getGridX() || stepsTaken < 3 && x == getGridX() + (isFlipped() ? -1 : 1)) && (y == getGridY() || targetY != getPosY() && getField().toGridY(targetY) == y);
	}

	public float getSpeedDirection() {
		return isFlipped() ? -SPEED : SPEED;
	}


	@SuppressWarnings("NullableProblems")
	public final void explodeCollidingEntities() {
		if (isAlive()) {
			// The shared buffer is cleared so entities from an earlier tile are not hit again.
			entityBuffer.clear();
			getEntities().collectEntitiesAt(getGridX(),getGridY(),entityBuffer);
			for (BattleEntity entity : entityBuffer) {
				// takeHit is evaluated before isAlive, so each other entity is hit. The explosion
				// branch runs only while the jet is still alive after the hit.
				if (entity != this && entity.takeHit(hitProperty) && isAlive()) {
					setDrawables((Drawable[]) null);
					setDeathSound(Sounds.explosions_1.get());
					stunIfAlive();
					List<ParticleSprite> explosion = Effects.spawnParticles(getPosX() - getOriginX(), getPosY(), Drawables.explosion_3.get(), hitProperty.resolveShader(), hitProperty.getTint(), 4, 0, 20);
					getBattle().addAll(explosion, true);
				}
			}
		}
	}

	@Override
	public void attachToBattle(BattleScreen battle) {
		super.attachToBattle(battle);
		queuedTiles = new ArrayList<Integer>();
		targetY = getPosY();
		stepsTaken = 0;
		// Starts 0.95 of half a panel behind its tile, against the direction of travel.
		setPosX(getPosX() + getField().getPanelHalfWidth() * (isFlipped() ? .95f : -.95f));
		setOriginY(-20);
		playSound(Sounds.battle_programs_jet);
	}

	/**
	 * Needs attachToBattle to have created the list. The offset is relative to the row the jet is
	 * on when it is taken.
	 */
	public void queueTile(int relativeDestinationY) {
		queuedTiles.add(relativeDestinationY);
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		setElevation(Interpolations.triangleLerp(10, 13, 1));
		if (getAppearTimer().atMax() && (canAttackNow() || !isAlive())) {
			explodeCollidingEntities();
			if (stepsTaken < 4) {
				setPosX(getPosX() + getSpeedDirection() * delta);
			}
			float startingY = getPosY();
			// Moves at most SPEED times delta toward targetY without overshooting. From 100 toward
			// 80 with delta 0.1, it reaches 87 and then 80.
			if (targetY != startingY) {
				if (targetY < startingY) {
					setPosY(Math.max(startingY - delta * SPEED, targetY));
				} else {
					setPosY(Math.min(startingY + delta * SPEED, targetY));
				}
			}
			if (isAlive()) {
				int startingX = getGridX();
				updateGridPosition();
				if (startingX != getGridX()) {
					stepsTaken++;
					// The fourth column crossed ends the run. Before that, a queued row is taken
					// only when no vertical move was under way at the start of this frame.
					if (stepsTaken >= 4) {
						stunIfAlive();
					} else {
						explodeCollidingEntities();
						if (targetY == startingY && queuedTiles.size() > 0) {
							targetY = getField().toScreenY(getGridY() + queuedTiles.remove(0)) + getField().getPanelLabelY();
						}
					}
				}
			}
		}
	}

	@Override
	public Mover startMove(MoveType moveType, int x, int y, float distanceX) {
		// Sets the vertical target to the destination row's screen y plus the panel label offset
		// before the usual move starts.
		targetY = getField().toScreenY(y) + getField().getPanelLabelY();
		return super.startMove(moveType, x, y, distanceX);
	}
}
