/*
 * Each call builds a new ArtilleryBomb from the six spawn arguments, passed to its constructor
 * unchanged and in the same order; the supplier keeps no state, so the one shared INSTANCE can
 * serve every spawn.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

/**
 * A singleton {@link SpawnedEntityType.SpawnedEntitySupplier} that creates
 * new {@link ArtilleryBomb} instances.
 */
public final class DefaultEntitySupplier6 implements SpawnedEntityType.SpawnedEntitySupplier {

    public static final DefaultEntitySupplier6 INSTANCE = new DefaultEntitySupplier6();

    private DefaultEntitySupplier6() {
    }

    @Override
    public final BattleEntity getEntity(ID id, HitProperty direction, int yOffset, Party owningParty, int delayFrames, int damage) {
        return new ArtilleryBomb(id, direction, yOffset, owningParty, delayFrames, damage);
    }
}
