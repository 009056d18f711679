/*
 * A single shared instance, as the constructor is private, serves as the supplier of spawned
 * entities; getEntity hands all its arguments unchanged to a new MineEntity on each call.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

/**
 * Builds a {@link MineEntity}.
 */
public final class MineEntityFactory implements SpawnedEntityType.SpawnedEntitySupplier {
    public static final MineEntityFactory INSTANCE = new MineEntityFactory();

    private MineEntityFactory() {
    }

    @Override
    public BattleEntity getEntity(ID patchwork, HitProperty hitProperty, int health, Party party, int x, int y) {
        return new MineEntity(patchwork, hitProperty, health, party, x, y);
    }
}
