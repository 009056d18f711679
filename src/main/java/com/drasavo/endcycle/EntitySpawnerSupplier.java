/*
 * Stateless singleton supplier that builds every spawned entity as a `MosquitoEnemy`. It passes
 * id, hit property, health, party, body and size through unchanged.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

public final class EntitySpawnerSupplier
    implements SpawnedEntityType.SpawnedEntitySupplier
{
    public static final EntitySpawnerSupplier INSTANCE = new EntitySpawnerSupplier();

    /**
     * Private so that `INSTANCE` is the only object.
     */
    private EntitySpawnerSupplier()
    {
    }

    @Override
    public final BattleEntity getEntity(ID id, HitProperty hitProperty, int maxHealth, Party party, int bodyId, int sizeScale)
    {
        return new MosquitoEnemy(id, hitProperty, maxHealth, party, bodyId, sizeScale);
    }

}
