/*
 * A stateless supplier reached only through INSTANCE, since its constructor is private. getEntity
 * hands every argument unchanged to the IceCube constructor and returns a new cube on each call.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

/**
 * Builds an {@link IceCube} that slides when pushed and hits what it runs into.
 */
public final class IceCubeEntityFactory implements SpawnedEntityType.SpawnedEntitySupplier {
    public static final IceCubeEntityFactory INSTANCE = new IceCubeEntityFactory();

    private IceCubeEntityFactory() {
    }

    @Override
    public BattleEntity getEntity(ID patchwork, HitProperty hitProperty, int health, Party party, int x, int y) {
        return new IceCube(patchwork, hitProperty, health, party, x, y);
    }
}
