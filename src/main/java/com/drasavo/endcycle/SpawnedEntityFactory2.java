/*
 * Stateless singleton that builds a SpawnedEntity from the given id, hit property, index, party
 * and grid position; the private constructor keeps INSTANCE as the only object.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

/**
 * A supplier for {@link SpawnedEntity}.
 */
public final class SpawnedEntityFactory2 implements SpawnedEntityType.SpawnedEntitySupplier {
	public static final SpawnedEntityFactory2 INSTANCE = new SpawnedEntityFactory2();

	private SpawnedEntityFactory2() {}

	@Override
	public final BattleEntity getEntity(ID id, HitProperty hitProperty, int index, Party party, int x, int y) {
		return new SpawnedEntity(id, hitProperty, index, party, x, y);
	}
}
