/*
 * startMove resets, begins and finishes the move in one call, so the move completes before it
 * returns, whatever the speed.
 */
package com.drasavo.endcycle;

/**
 * Puts its entity on the target cell at once, without checking whether the cell is free.
 */
public class InstantMover extends EntityMovement {

	public InstantMover(BattleEntity entity) {
		super(entity);
	}

	@Override
	public void startMove(int x, int y, float speed) {
		resetMove();
		begin(x, y, speed);
		finishMove();
	}
}
