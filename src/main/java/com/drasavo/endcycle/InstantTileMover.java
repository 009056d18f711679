/*
 * Only passes its entity to EntityMovement and overrides none of its behaviour.
 */
package com.drasavo.endcycle;

/**
 * Puts its entity on the target cell at once, but only when it may stand there.
 */
public class InstantTileMover extends EntityMovement {

	public InstantTileMover(BattleEntity entity) {
		super(entity);
	}
}
