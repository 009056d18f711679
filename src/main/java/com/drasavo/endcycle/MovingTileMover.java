/*
 * Adds nothing to MoveAction; only its type differs.
 */
package com.drasavo.endcycle;

/**
 * Slides its entity to the target cell without a walking animation.
 */
public class MovingTileMover extends MoveAction {

	public MovingTileMover(BattleEntity entity) {
		super(entity);
	}
}
