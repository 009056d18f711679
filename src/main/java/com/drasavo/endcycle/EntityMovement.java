/*
 * Moves a battle entity in a cell-to-cell step, keeping the origin cell, the target cell and a
 * moving flag. startMove resets the state, validates the step through move and completes it at
 * once through finishMove, so in this class such a step is never left open. Calling move alone
 * leaves the step open for a subclass to finish later. The on*Start hooks fire on idle reset, step
 * start and step completion, and do nothing here.
 */
package com.drasavo.endcycle;

/**
 * A mover that takes its entity from one grid cell to another in one step: {@link #move} checks and
 * records the target, {@link #finishMove} puts the entity there. Subclasses decide when the step
 * finishes; the hooks mark the start of each phase.
 */
public abstract class EntityMovement extends Mover {
	/**
	 * The origin and target keep their values after a step ends, until the next begin overwrites
	 * them.
	 */
	public int originX;
	public int originY;
	public int targetX;
	public int targetY;
	/**
	 * True from {@link #begin} until the step is finished or cancelled.
	 */
	public boolean moving;

	public EntityMovement(BattleEntity entity) {
		super(entity);
	}

	public int getOriginX() {
		return originX;
	}

	/**
	 * Starts a step to the cell and finishes it at once; timed subclasses spread it over phases.
	 */
	public void startMove(int x, int y, float speed) {
		// The reset fires onIdleStart even when the move is then refused.
		resetMove();
		if (move(x, y, speed)) {
			finishMove();
		}
	}

	/**
	 * Begins a step when the entity may stand on the cell; a step to its own cell is refused.
	 */
	public boolean move(int x, int y, float speed) {
		// A refused move leaves the origin, target and moving flag unchanged.
		if ((x == entity.getGridX() && y == entity.getGridY()) || !entity.canPlaceAt(x, y)) {
			return false;
		}
		// speed is passed to begin as its duration and is not used in this class.
		begin(x, y, speed);
		return true;
	}

	public void begin(int toX, int toY, float duration) {
		originX = entity.getGridX();
		originY = entity.getGridY();
		targetX = toX;
		targetY = toY;
		moving = true;
		onForwardStart();
	}

	/**
	 * Puts the entity on the target cell of a running step.
	 */
	public void finishMove() {
		if (moving) {
			// Clearing the flag first means a second finishMove call does nothing.
			moving = false;
			entity.moveToGridCell(targetX, targetY);
			// This hook runs after the entity is already on the target cell.
			onBackwardStart();
		}
	}

	public void resetMove() {
		moving = false;
		onIdleStart();
	}

	/**
	 * Drops a running step; the entity stays where it is.
	 */
	public void cancel() {
		// Unlike finishMove and resetMove, cancel runs no hook and does not move the entity.
		moving = false;
	}

	public boolean isMoving() {
		return moving;
	}

	public void onForwardStart() {
	}

	public void onBackwardStart() {
	}

	public void onIdleStart() {
	}

	@Override
	public void update(float delta) {
	}

	@Override
	public void reset() {
		// Reset cancels the step without running the idle hook.
		cancel();
	}

	@Override
	public boolean isFinished() {
		return !moving;
	}

	@Override
	public boolean tryMove(int dx, int dy, float timeout) {
		// This only asks canPlaceAt, so it may answer true for (0, 0), while performMove(0, 0) is
		// always refused by move.
		return entity.canPlaceAt(entity.getGridX() + dx, entity.getGridY() + dy);
	}

	@Override
	public void performMove(int dx, int dy, float timeout) {
		// The timeout is passed through as the speed.
		startMove(entity.getGridX() + dx, entity.getGridY() + dy, timeout);
	}
}
