/*
 * Movement that runs each step as three timed phases in a fixed order: forward, backward, then
 * idle. startMove arms all three delays and calls move, and update drains one phase per call. When
 * a phase ends, the entity's animation state is set or reset. When unrestricted, a diagonal target
 * is cut down to one axis.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;

import lombok.Setter;

public class TimedMovement extends EntityMovement {
	public float idleDelay;
	public float backwardDelay;
	public float forwardDelay;
	public float speedScale;
	@Setter
	public boolean restricted = true;
	public static final float MOVE_DURATION = 1f / 15f;
	/**
	 * A quarter of MOVE_DURATION, i.e. 1/60.
	 */
	public static final float REACTION_TIME = MOVE_DURATION * 0.25f;
	public static final float ANIM_DURATION = 1f / 15f;

	public TimedMovement(final BattleEntity d) {
		super(d);
	}

	public void setSpeedScale(float scale) {
		speedScale = scale;
	}

	public void setIdleDelay(float delay) {
		idleDelay = delay;
	}

	public void setBackwardDelay(float delay) {
		backwardDelay = delay;
	}

	public void setForwardDelay(float delay) {
		forwardDelay = delay;
	}

	public void onIdleFinished() {
		resetMove();
		entity.resetAppearance();
		idleDelay = 0;
	}

	public void onBackwardFinished() {
		finishMove();
		entity.setState(BattlePatchworkState.MOVING_BACKWARD);
		backwardDelay = 0;
	}

	public void onForwardFinished() {
		entity.setState(BattlePatchworkState.MOVING_FORWARD);
		forwardDelay = 0;
	}

	public float getBackwardDelay() {
		return backwardDelay;
	}

	@Override
	public boolean isMoving() {
		// True from startMove until the backward phase ends, because backwardDelay is set at the
		// start and drained only after the forward phase.
		return backwardDelay > 0;
	}

	@Override
	public void startMove(int move_x, int move_y, float chance) {
		// In delta units: forward 1/30, backward 1/15, and idle 1/15 + 1/60 = 1/12. The phases run
		// one after another, so an unscaled step lasts 11/60.
		forwardDelay = MOVE_DURATION * 0.5f;
		backwardDelay = MOVE_DURATION;
		idleDelay = MOVE_DURATION + REACTION_TIME;
		resetMove();
		// A refused move clears all three delays, so isMoving and isFinished report idle at once.
		if (!move(move_x, move_y, chance)) {
			forwardDelay = 0;
			idleDelay = 0;
			backwardDelay = 0;
		}
	}

	@Override
	public boolean isFinished() {
		// Finished only after idle drains, which is the last of the three phases.
		return idleDelay <= 0;
	}

	@Override
	public boolean move(int move_x, int move_y, float chance) {
		// Restricted movement, the default, passes the target straight through.
		if (!restricted) {
			final int x = getEntity().getGridX();
			final int y = getEntity().getGridY();
			// A diagonal move is reduced to a single axis when only one of them is free
			if (move_x != x && move_y != y) {
				// Keeps the vertical step when origin x equals the current column or the
				// horizontal cell is blocked, provided the vertical cell is free; if it is not,
				// the move fails. Otherwise the horizontal step is kept.
				if (getOriginX() == x || !getEntity().canPlaceAt(move_x, y)) {
					if (getEntity().canPlaceAt(x, move_y)) {
						move_x = x;
					} else {
						return false;
					}
				} else {
					move_y = y;
				}
			}
		}
		return super.move(move_x, move_y, chance);
	}

	@Override
	public void update(float delta) {
		// Each phase returns after draining, so leftover delta never spills into the next phase in
		// the same frame.
		if (forwardDelay > 0) {
			forwardDelay -= delta;
			if (forwardDelay <= 0) {
				onForwardFinished();
			}
			return;
		}
		// speedScale affects only the backward and idle phases; a value of zero or below leaves
		// delta unscaled.
		final float scale = speedScale;
		if (scale > 0) {
			delta *= scale;
		}
		if (backwardDelay > 0) {
			backwardDelay -= delta;
			if (backwardDelay <= 0) {
				onBackwardFinished();
			}
			return;
		}
		if (idleDelay > 0) {
			idleDelay -= delta;
			if (idleDelay <= 0) {
				onIdleFinished();
			}
			return;
		}
	}

	@Override
	public void cancel() {
		super.cancel();
		entity.resetAppearance();
		idleDelay = 0;
		backwardDelay = 0;
		forwardDelay = 0;
	}
}
