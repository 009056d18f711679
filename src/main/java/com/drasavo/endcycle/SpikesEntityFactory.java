/*
 * Hands out spikes for a spawned entity type: one shared, stateless instance builds a new FireGate
 * on each call from the given patchwork, hit property, health, party and panel, and then names it.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

/**
 * Builds spikes: a {@link FireGate} (it hurts whatever stands on its panel) named Spikes.
 */
public final class SpikesEntityFactory implements SpawnedEntityType.SpawnedEntitySupplier {
    public static final SpikesEntityFactory INSTANCE = new SpikesEntityFactory();

    private SpikesEntityFactory() {
    }

    @Override
    public BattleEntity getEntity(ID patchwork, HitProperty hitProperty, int health, Party party, int x, int y) {
        BattleEntity spikes = new FireGate(patchwork, hitProperty, health, party, x, y);
        // Set after construction, so it replaces any name the constructor gave.
        spikes.setName("Spikes");
        return spikes;
    }
}
