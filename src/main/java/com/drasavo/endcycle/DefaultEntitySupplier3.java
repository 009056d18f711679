/*
 * Supplies spawned battle entities as pickups. It is a stateless singleton behind a private
 * constructor, and each getEntity call builds a new Pickup from exactly the spawn id, hit
 * property, hit point deduction, attacking party and grid position it receives.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

public final class DefaultEntitySupplier3 implements SpawnedEntityType.SpawnedEntitySupplier {
	
	public static final DefaultEntitySupplier3 INSTANCE = new DefaultEntitySupplier3();
	
	
	private DefaultEntitySupplier3 ()
	{
	
	}
	
	@Override
	public final BattleEntity getEntity (final ID spawnedId,
										 final HitProperty parentHitProperty,
										 final int hitPointDeduction,
										 final Party attackingParty, final int x,
										 final int y)
	{
		return new Pickup(spawnedId, parentHitProperty, hitPointDeduction, attackingParty, x, y);
	}
	
}
