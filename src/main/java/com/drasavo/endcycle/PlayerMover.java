/*
 * Adds an on/off switch and an inverted speed scale to TimedMovement for player steps.
 */
package com.drasavo.endcycle;

/**
 * The step a player makes with the direction keys: a timed step whose speed skills may scale.
 * Disabled, the step is made at once without its phases.
 */
public class PlayerMover extends TimedMovement {
	public boolean enabled = true;

	public PlayerMover(BattleEntity entity) {
		super(entity);
	}

	/**
	 * Scales the time a step takes: 0.6 makes steps quicker, 1.4 slower.
	 */
	public void setScale(float scale) {
		// The scale is inverted: setScale(0.5f) passes 2 to setSpeedScale.
		setSpeedScale(1 / scale);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void startMove(int x, int y, float speed) {
		if (isEnabled()) {
			super.startMove(x, y, speed);
		} else {
			// Clears any step in progress, then moves at once, calling finishMove only when move
			// reports success.
			resetMove();
			if (move(x, y, speed)) {
				finishMove();
			}
		}
	}
}
