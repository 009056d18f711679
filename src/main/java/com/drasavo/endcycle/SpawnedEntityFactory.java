/*
 * A single shared supplier that turns spawn requests into speaker-wave battle entities, passing
 * every argument through unchanged.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

public final class SpawnedEntityFactory implements SpawnedEntityType.SpawnedEntitySupplier {

	/**
	 * The private constructor makes INSTANCE the only instance, and each call to getEntity still
	 * returns a new entity.
	 */
	public static final SpawnedEntityFactory INSTANCE = new SpawnedEntityFactory();

	private SpawnedEntityFactory() {
	}

	@Override
	public final BattleEntity getEntity(ID entityId, HitProperty hp, int randomModeValue, Party party, int countDown, int intervalOffset) {
		return new SpeakerWaveEntity(entityId, hp, randomModeValue, party, countDown, intervalOffset);
	}
}
