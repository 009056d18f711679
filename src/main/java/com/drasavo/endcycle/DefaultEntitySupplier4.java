/*
 * Stateless singleton supplier that answers every spawn request with a new DefaultSpawnedEntity,
 * passing id, part, level, party, amount and forced ticks through unchanged.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

public final class DefaultEntitySupplier4 implements SpawnedEntityType.SpawnedEntitySupplier {
    public static final DefaultEntitySupplier4 INSTANCE = new DefaultEntitySupplier4();

    /**
     * The private constructor makes INSTANCE the only instance.
     */
    private DefaultEntitySupplier4() {}

    @Override
    public final BattleEntity getEntity(ID id, HitProperty part, int level, Party party, int amount, int forcedTicksUntil) {
        return new DefaultSpawnedEntity(id, part, level, party, amount, forcedTicksUntil);
    }
}
