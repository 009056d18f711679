/*
 * Singleton supplier that answers every spawn request with a new JuriEntity, passing id, battle
 * state, level, party and grid position straight through; the private constructor leaves INSTANCE
 * as the only instance.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

public final class DefaultEntitySupplier2 implements SpawnedEntityType.SpawnedEntitySupplier {
    public static final DefaultEntitySupplier2 INSTANCE = new DefaultEntitySupplier2();

    private DefaultEntitySupplier2() {
    }

    @Override
    public final BattleEntity getEntity(ID id, HitProperty battleState, int level, Party party, int gridX, int gridY) {
        return new JuriEntity(id, battleState, level, party, gridX, gridY);
    }
}
