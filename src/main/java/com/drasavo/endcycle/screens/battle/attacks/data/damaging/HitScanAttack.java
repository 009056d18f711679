/*
 * Fires a beam along the user's row that damages entities strictly between x1 and x2. start
 * computes those bounds, spawns the HitScanObject and an optional portal, and arms both timers.
 * update runs the delay phase first, then hit windows of length duration, each started by
 * startHit. finish swaps in the end drawables and stops the portal.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.damaging;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattlePortal;
import com.drasavo.endcycle.EntityList;
import com.drasavo.endcycle.HitScanObject;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class HitScanAttack extends BattleAttack {
	
	public DrawableId startDrawable = new DrawableId();
	public DrawableId startDrawableEnd = new DrawableId();
	public DrawableId drawable = new DrawableId();
	public DrawableId drawableEnd = new DrawableId();
	public DrawableId drawableFinish = new DrawableId();
	public DrawableId drawableFinishEnd = new DrawableId();
	public int rangeX = 4;
	public int rangeY = 1;
	/**
	 * Seconds before the first hit, and length of each hit window.
	 */
	public float delay;
	public float duration;
	
	public int hits = 1;
	/**
	 * When set, holding the attack key after the last hit buys another round of hits for
	 * repeatCost gauge.
	 */
	public boolean repeatHold;
	public float repeatCost;
	
	public float drawableX;
	public float drawableY;
	public SoundInfo sound;
	public SoundInfo startSound;
	public boolean createPortal = true;
	
	public transient BattlePortal portal;
	public transient HitScanObject hitScanner;
	public transient EntityList hitEntities;
	public transient EntityList temp;
	public transient BoundedFloat delayTimer = new BoundedFloat(1);
	public transient BoundedFloat hitTimer = new BoundedFloat(1);
	public transient int hitsLeft;

	/**
	 * Exclusive bounds: with xTile 2, rangeX 4 and turn 1, x1 is 2 and x2 is 7, so tiles 3 to 6
	 * are hit; with turn -1 they are -3 and 2.
	 */
	public transient int x1;
	public transient int x2;

	public HitScanAttack() {
		super(0.3f);
	}

	@Override
	public boolean active() {
		// Stays active while the delay or a hit window is still running, even after the base
		// attack is done.
		return super.active() || !delayTimer.atMax() || !hitTimer.atMax();
	}

	@Override
	public void finish() {
		super.finish();
		hitScanner.setDrawables(drawableFinish.create(), drawableFinishEnd.create());
		hitScanner.end();
		// The portal is null when createPortal is false.
		if (portal != null) {
			portal.stop();
		}
	}

	@Override
	public void start() {
		hitEntities = new EntityList();
		temp = new EntityList();
		delayTimer.setMax(delay);
		hitTimer.setMax(duration);
		hitsLeft = hits;

		int xTile = getXTile();
		x1 = Math.min(xTile, xTile + (rangeX + 1) * getTurn());
		x2 = Math.max(xTile, xTile + (rangeX + 1) * getTurn());
		super.start();
		castAnimation();
		setAnimationDuration(delay);
		hitScanner = new HitScanObject(getXTileInFront(), getYTile(), rangeX, rangeY, getTurn() < 0);
		hitScanner.setDrawables(startDrawable.create(), startDrawableEnd.create());
		hitScanner.setDrawableX(drawableX);
		hitScanner.setDrawableY(drawableY);
		playSound(startSound);
		getBattle().addObject(hitScanner, true);
		if (createPortal) {
			// The portal is placed half the scanner drawable's width behind the scanner, against
			// the facing direction.
			portal = new BattlePortal(null, hitScanner.getLayer(),
					hitScanner.getComparisonKey(), hitScanner.getX()
					- hitScanner.getDrawable().getWidth() * 0.5f * getTurn(),
					hitScanner.getY(), getUser().isFlipped(), 10000);
			portal.setTint(getHitProperty().getTint());
			getBattle().addObject(portal, true);
		}
	}

	public void startHit() {
		// Uses up one hit, restarts the window and clears hitEntities, so each entity can be hit
		// again in every window.
		hitsLeft--;
		hitTimer.toMin();
		hitEntities.clear();
		attackAnimation();
		setAnimationDuration(hitTimer.getMax());
		// The marked tiles match the exclusive x1 to x2 range used for damage.
		for (int x = x1 + 1; x < x2; x++) {
			markField(x, getYTile(), false, hitTimer.getMax(), 0);
		}
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		if (delayTimer.atMax()) {
			temp.clear();
			temp.addAll(getBattleEntities());
			// Each entity in the user's row inside the range is hit once per window, with its own
			// copy of the hit property.
			for (int i = temp.size - 1; i >= 0; i--) {
				BattleEntity batEntity = temp.get(i);
				if (!hitEntities.contains(batEntity, true)
						&& batEntity.getGridY() == getYTile()
						&& x1 < batEntity.getGridX() && batEntity.getGridX() < x2) {
					hitEntities.add(batEntity);
					batEntity.takeHit(getHitProperty().copy());
				}
			}

			hitTimer.increase(delta);
			if (hitTimer.atMax()) {
				// When a window ends, remaining hits start the next one; otherwise a held key plus
				// a paid repeatCost refills hits.
				if (hitsLeft > 0) {
					startHit();
				} else if (repeatHold && getKeyCode() != null && getKeyCode().isPressed(getController())
						&& reduceGauge(repeatCost)) {
					hitsLeft = hits;
					startHit();
				}
			}
		} else if (delayTimer.increase(delta)) {
			if (delayTimer.atMax()) {
				hitScanner.setDrawables(drawable.create(), drawableEnd.create());
				playSound(sound);
				startHit();
			}
		}
	}
}
