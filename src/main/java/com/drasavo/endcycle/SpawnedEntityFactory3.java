/*
 * Stateless singleton supplier: each getEntity call builds a new SpawnedBattleEntity from the
 * given ID, hit property, cost level, party and field cell, passed through unchanged; the private
 * constructor leaves INSTANCE as the only instance.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

public final class SpawnedEntityFactory3 implements SpawnedEntityType.SpawnedEntitySupplier
{
	public static final SpawnedEntityFactory3 INSTANCE = new SpawnedEntityFactory3();

	private SpawnedEntityFactory3()
	{
	}

	@Override
	public final BattleEntity getEntity(ID entityID, HitProperty hitProperty, int costLevel, Party party, int fieldX, int fieldY)
	{
		return new SpawnedBattleEntity(entityID, hitProperty, costLevel, party, fieldX, fieldY);
	}

}
