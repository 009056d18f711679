/*
 * A singleton supplier that builds spawned entities as ExplodingEntity, passing every argument
 * straight through.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

/**
 * Builds an {@link ExplodingEntity} that blows up when set on fire.
 */
public final class ExplodingEntityFactory implements SpawnedEntityType.SpawnedEntitySupplier {
    public static final ExplodingEntityFactory INSTANCE = new ExplodingEntityFactory();

    /**
     * The private constructor makes INSTANCE the only instance.
     */
    private ExplodingEntityFactory() {
    }

    @Override
    public BattleEntity getEntity(ID patchwork, HitProperty hitProperty, int health, Party party, int x, int y) {
        // A new entity is created on each call.
        return new ExplodingEntity(patchwork, hitProperty, health, party, x, y);
    }
}
