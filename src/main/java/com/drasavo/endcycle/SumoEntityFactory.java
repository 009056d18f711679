/*
 * Hands out sumos for a spawned entity type: one shared, stateless instance builds a new
 * SpawnedBattleEntity on each call from the given patchwork, hit property, health, party and
 * panel, and then names it.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

/**
 * Builds a sumo: a {@link SpawnedBattleEntity} of the attack's element named Sumo.
 */
public final class SumoEntityFactory implements SpawnedEntityType.SpawnedEntitySupplier {
    public static final SumoEntityFactory INSTANCE = new SumoEntityFactory();

    private SumoEntityFactory() {
    }

    @Override
    public BattleEntity getEntity(ID patchwork, HitProperty hitProperty, int health, Party party, int x, int y) {
        BattleEntity sumo = new SpawnedBattleEntity(patchwork, hitProperty, health, party, x, y);
        // Set after construction, so it replaces any name the constructor gave.
        sumo.setName("Sumo");
        return sumo;
    }
}
