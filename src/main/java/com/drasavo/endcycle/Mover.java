package com.drasavo.endcycle;

/**
 * Moves a battle entity.
 */
public abstract class Mover {
	/**
	 * Moves one entity, given at construction, by relative dx and dy.
	 */
	public final BattleEntity entity;

	public Mover (BattleEntity entity) {
		this.entity = entity;
	}

	public abstract void update (float delta);

	public abstract void reset ();

	public abstract boolean isFinished ();

	/**
	 * Enabled by default; subclasses may override to disable.
	 */
	public boolean isEnabled () {
		return true;
	}

	/**
	 * @param dx      The relative amount to move in the x direction
	 * @param dy      The relative amount to move in the y direction
	 * @param timeout The time the move may take
	 */
	public abstract boolean tryMove (int dx, int dy, float timeout);

	/**
	 * @param dx      The relative amount to move in the x direction
	 * @param dy      The relative amount to move in the y direction
	 * @param timeout The time the move may take
	 */
	public abstract void performMove (int dx, int dy, float timeout);

	public BattleScreen getBattle () {
		// Looked up through the entity on every call.
		return entity.getBattle();
	}

	public BattleEntity getEntity () {
		return entity;
	}
}
