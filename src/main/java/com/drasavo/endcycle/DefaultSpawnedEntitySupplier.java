/*
 * Stateless supplier, shared through INSTANCE, that builds a new FireGate from the given id, hit
 * property, tile, party, rank and team position on each request.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

/*
 * Supplies a {@link FireGate} for each spawned entity.
 */
public final class DefaultSpawnedEntitySupplier implements SpawnedEntityType.SpawnedEntitySupplier {
	public static final DefaultSpawnedEntitySupplier INSTANCE = new DefaultSpawnedEntitySupplier();

	/**
	 * The private constructor leaves INSTANCE as the only instance.
	 */
	private DefaultSpawnedEntitySupplier() {
	}
	
	@Override
	public final BattleEntity getEntity(ID id, HitProperty hitProperty, int tile, Party party, int rank, int team_position) {
		return new FireGate(id, hitProperty, tile, party, rank, team_position);
	}
}
