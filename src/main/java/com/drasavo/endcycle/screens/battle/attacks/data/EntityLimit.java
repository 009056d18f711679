package com.drasavo.endcycle.screens.battle.attacks.data;

import com.drasavo.endcycle.BattleDataStore;
import com.drasavo.endcycle.BattleEntity;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EntityLimit {

	public boolean limit;
	public boolean team;

	public String id;
	public boolean countGlobal;


	/**
	 * Records the spawned entity in the battle data store when limit is set, and when countGlobal
	 * is set also caps how many entities this attacker keeps alive at once.
	 */
	public void limit(final BattleEntity attacker, final BattleEntity spawned) {
		final BattleDataStore dataStore = attacker.getBattle().getDataStore();

		// keyed by the attacker (or its party) and the id, falling back to the spawned entity's class
		if (this.limit) {
			// An empty or null id keys by the spawned entity's class, so every spawn of that class
			// shares one slot and a later put replaces the earlier entry.
			dataStore.put(this.team ? attacker.getParty() : attacker, (this.id == null || this.id.length() == 0) ? spawned.getClass() : this.id, spawned);
		}

		// apply max 3 limit, regardless of type used.
		if (this.countGlobal) {
			Object object = dataStore.get(attacker, EntityLimitCount.class);
			// A missing or foreign entry under this key starts a fresh, empty counter.
			final EntityLimitCount entityLimitCount = (object == null || !(object instanceof EntityLimitCount)) ? new
					EntityLimitCount() : (EntityLimitCount) object;
			// clean up dead entities.
			if (entityLimitCount.entities.size() > 2) {
				// Iterates backwards so removing by index does not skip the next element.
				for (int i = entityLimitCount.entities.size() - 1; i >= 0; i--) {
					BattleEntity entity = entityLimitCount.entities.get(i);
					if (!entity.isAlive()) {
						entityLimitCount.entities.remove(i);
					}
				}
				// if we still have more than 2, drop the oldest one.
				if (entityLimitCount.entities.size() > 2) {
					// At most one entry is dropped per spawn, so adding the new one leaves three:
					// with three live entries the oldest is stunned and removed, then spawned makes
					// three again.
					entityLimitCount.entities.remove(0).stunIfAlive();
				}
			}
			entityLimitCount.entities.add(spawned);
			// Written back every time so a newly created counter is stored.
			dataStore.put(attacker, EntityLimitCount.class, entityLimitCount);
		}
	}


	public static class EntityLimitCount {

		public List<BattleEntity> entities = new ArrayList<>();

	}

}
