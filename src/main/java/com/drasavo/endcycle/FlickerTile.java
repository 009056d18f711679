/*
 * Keeps a timed mark on one grid tile: applyFlicker sets how long it lasts and an optional start
 * delay, tick spends the delay first and then the remaining time, and draw shows the ally or enemy
 * mark while active, blinking if flickering was asked for. compareTo and equals look only at the
 * timing fields, never at position or party.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.proguard.KeepClassMembers;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

@KeepClassMembers
public class FlickerTile implements Comparable<FlickerTile> {

	public static final float FLICKER_SPEED = 0.05f;

	public final Drawable markedTileAlly = Drawables.Tile_Mark_Ally.get();

	public final Drawable markedTileEnemy = Drawables.Tile_Mark_Enemy.get();
	/**
	 * Time left until the mark ends
	 */
	public float timeLeft;
	/**
	 * Time before the mark starts counting down
	 */
	public float delay;
	public boolean flickers;
	public Party flickerParty;
	public Party party;
	public int x;
	public int y;

	public FlickerTile() {
		super();
	}

	public void applyFlicker(Party ownerParty, boolean shouldFlicker,
			float duration, float delay) {
		// A new mark replaces the current one only if it lasts longer than what remains: with 1.5
		// left, a 1.0 call is ignored, while a 2.0 call resets all four fields, delay included.
		if (duration > timeLeft) {
			this.flickers = shouldFlicker;
			this.flickerParty = ownerParty;
			timeLeft = duration;
			this.delay = delay;
		}
	}

	public boolean isFlickering() {
		return flickers;
	}

	public Party getParty() {
		return party;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public boolean equals(Object other) {
		if (other == null || other.getClass() != FlickerTile.class) {
			return false;
		}

		FlickerTile otherTile = (FlickerTile) other;
		return (this.flickers == otherTile.flickers
				&& this.timeLeft == otherTile.timeLeft && this.delay == otherTile.delay);
	}

	/**
	 * Whether it should be visible when active.
	 */
	public boolean isFlickerOn() {
		// While flickering, visibility follows Interpolations.triangleEase given 1 / FLICKER_SPEED
		// = 20, and the mark shows only above 0.5.
		return isActive()
				&& (!isFlickering() || Interpolations.triangleEase(1 / FLICKER_SPEED) > 0.5f);
	}

	public boolean isExpired() {
		return timeLeft <= 0 && delay <= 0;
	}

	public FlickerTile(Party p, int x, int y) {
		this.party = p;
		this.x = x;
		this.y = y;
	}

	public void tick(float delta) {
		if (delay > 0) {
			// Time past zero in the frame the delay ends is not carried over: delay 0.01 with
			// delta 0.05 leaves delay at -0.04 and timeLeft unchanged.
			delay -= delta;
		} else if (timeLeft > 0) {
			timeLeft -= delta;
		}
	}

	/**
	 * Whether it is working
	 */
	public boolean isActive() {
		return timeLeft > 0 && delay <= 0;
	}

	public void draw(DrawBatch batch, float tileX, float tileY) {
		if (isFlickerOn()) {
			// Any flickerParty other than FRIENDLY, null included, gets the enemy mark.
			Drawable td = flickerParty == Party.FRIENDLY ? markedTileAlly
					: markedTileEnemy;
			td.draw(batch, tileX, tileY + 5, 0, -1);
		}
	}

	@Override
	public int compareTo(FlickerTile o) {
		if (o == null) {
			return 0;
		}

		int result = Float.compare(this.delay, o.delay);
		if (result != 0) {
			return result;
		}
		return Float.compare(this.timeLeft, o.timeLeft);
	}
}
