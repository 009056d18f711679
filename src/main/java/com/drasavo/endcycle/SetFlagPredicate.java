/*
 * Predicate with a side effect: test sets the entity's flag to the fixed value and returns that
 * same value.
 */
package com.drasavo.endcycle;

public final class SetFlagPredicate implements EntityPredicate {
	
	private final boolean enabled;
	
	public SetFlagPredicate (final boolean enabled)
	{
		this.enabled = enabled;
	}
	
	@Override
	public final boolean test (final BattleEntity entity)
	{
		final boolean enabled = this.enabled;
		BattleEntity.setFlag(enabled, entity);
		return enabled;
	}
	
}
