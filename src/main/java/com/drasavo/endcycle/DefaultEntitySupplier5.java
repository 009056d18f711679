/*
 * Stateless singleton supplier that spawns a new FireMantle for every request, passing the source
 * ID, parent attack, index, owning party, position and level through unchanged. The private
 * constructor keeps INSTANCE as the only instance.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.SpawnedEntityType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

public final class DefaultEntitySupplier5 implements SpawnedEntityType.SpawnedEntitySupplier {
    public static final DefaultEntitySupplier5 INSTANCE = new DefaultEntitySupplier5();

    private DefaultEntitySupplier5() {
    }

    @Override
    public final BattleEntity getEntity(ID source, HitProperty parentAttack, int index, Party owner, int position, int level) {
        return new FireMantle( source, parentAttack, index, owner, position, level );
    }
}
