/*
 * Toggles a marker on the hit gate of a named entity, or of the user, using its own predicate
 * instance, separate from the visibility script's marker.
 */
package com.drasavo.endcycle.features.scripts.battle;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleScreen;
import com.drasavo.endcycle.EntityPredicate;

public class ToggleHealthScript extends BattleScript {

    public static final EntityPredicate INVISIBLE = (entity) -> true;

    public String name;

    @Override
    public void init(BattleScreen battle) {
        super.init(battle);
        BattleEntity entity = battle.findEntityByName(name);
        if (entity == null) {
            entity = getUser();
        }

        // Does nothing when neither the name nor a user gives an entity.
        if (entity == null) {
            return;
        }

        if (entity.getHitGate().has(INVISIBLE)) {
            entity.getHitGate().remove(INVISIBLE);
        } else {
            entity.getHitGate().add(INVISIBLE);
        }
    }
}
