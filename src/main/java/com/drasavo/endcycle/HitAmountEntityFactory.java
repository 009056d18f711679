/*
 * A stateless supplier reached through its single INSTANCE. getEntity passes every argument
 * unchanged to the spawn constructor, so the health it receives becomes the number of hits the new
 * entity can take.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

/**
 * Builds a {@link HitAmountEntity} that takes one health per hit.
 */
public final class HitAmountEntityFactory implements SpawnedEntityType.SpawnedEntitySupplier {
    public static final HitAmountEntityFactory INSTANCE = new HitAmountEntityFactory();

    private HitAmountEntityFactory() {
    }

    @Override
    public BattleEntity getEntity(ID patchwork, HitProperty hitProperty, int health, Party party, int x, int y) {
        return new HitAmountEntity(patchwork, hitProperty, health, party, x, y);
    }
}
