/*
 * Stateless supplier shared through INSTANCE. Each call makes a fresh JuriEntity from the given
 * patchwork, hit property, health, party and tile, and names it Boulder.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

/**
 * Builds a boulder: a {@link JuriEntity} (it drops onto its panel, hits it and cracks it) named Boulder.
 */
public final class BoulderEntityFactory implements SpawnedEntityType.SpawnedEntitySupplier {
    public static final BoulderEntityFactory INSTANCE = new BoulderEntityFactory();

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private BoulderEntityFactory() {
    }

    @Override
    public BattleEntity getEntity(ID patchwork, HitProperty hitProperty, int health, Party party, int x, int y) {
        BattleEntity boulder = new JuriEntity(patchwork, hitProperty, health, party, x, y);
        boulder.setName("Boulder");
        return boulder;
    }
}
