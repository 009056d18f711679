/*
 * Singleton supplier of spawned battle entities that always builds a HealingEntity. The private
 * constructor makes INSTANCE the only instance.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

public final class DefaultEntitySupplier implements SpawnedEntityType.SpawnedEntitySupplier {

    public static final DefaultEntitySupplier INSTANCE = new DefaultEntitySupplier();

    private DefaultEntitySupplier() {}

    @Override
    public final BattleEntity getEntity(ID data, HitProperty hit, int gridX, Party party, int gridY, int health) {
        // Arguments are forwarded in the order received, with party between gridX and gridY.
        return new HealingEntity(data, hit, gridX, party, gridY, health);
    }

}
