package com.drasavo.endcycle;

/**
 * Predicates that accept or reject every entity
 */
public final class EntityChecks {

	/**
	 * Accepts every entity; the argument is ignored, so null is fine.
	 */
	public static boolean canAct (BattleEntity entity) {
		return true;
	}

	/**
	 * Rejects every entity.
	 */
	public static boolean cannotAct (BattleEntity entity) {
		return false;
	}
}
