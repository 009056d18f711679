/*
 * moveTo records start and end screen points and a tile count; each update advances the progress
 * and places the entity on the straight line between them by that fraction.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Slides its entity in a straight line to a grid cell at a speed in tiles per second; the entity
 * takes each cell it passes on the way.
 */
public class MoveAction extends Mover {
	public float startX;
	public float startY;
	public float endX;
	public float endY;
	/**
	 * Length of the slide in tiles.
	 */
	public float distance;
	/**
	 * Runs from 0 to {@link #distance} at the move speed.
	 */
	public BoundedFloat moveData = new BoundedFloat(0);

	public MoveAction(BattleEntity entity) {
		super(entity);
	}

	public void moveTo(int x, int y, float speed) {
		BattlePanelGrid grid = entity.getField();
		startX = entity.getPosX();
		startY = entity.getPosY();
		// The target is the cell's horizontal centre at its label height, in screen units.
		endX = grid.toScreenX((float) x) + grid.getPanelHalfWidth();
		endY = grid.toScreenY(y) + grid.getPanelLabelY();
		// Distance counts the larger of the column and row steps: from (1, 1) to (4, 2) it is 3
		// tiles.
		distance = Math.max(Math.abs(x - entity.getGridX()), Math.abs(y - entity.getGridY()));
		moveData = new BoundedFloat(0, distance, speed);
	}

	@Override
	public void update(float delta) {
		if (!isFinished()) {
			moveData.increase(delta);
			float progress = moveData.getPercentage();
			entity.setPosX(startX + (endX - startX) * progress);
			entity.setPosY(startY + (endY - startY) * progress);
			entity.updateGridPosition();
		}
	}

	/**
	 * Stops the slide on the cell the entity has reached.
	 */
	@Override
	public void reset() {
		if (!isFinished()) {
			moveData.toMax();
			// Snaps to the cell held at that moment, which may fall short of the target.
			entity.moveToGridCell(entity.getGridX(), entity.getGridY());
		}
	}

	@Override
	public boolean isFinished() {
		return moveData.atMax();
	}

	@Override
	public boolean tryMove(int dx, int dy, float timeout) {
		// Only the destination cell is checked, not those passed on the way; performMove then uses
		// the timeout argument as the speed.
		return entity.canPlaceAt(entity.getGridX() + dx, entity.getGridY() + dy);
	}

	@Override
	public void performMove(int dx, int dy, float timeout) {
		moveTo(entity.getGridX() + dx, entity.getGridY() + dy, timeout);
	}
}
