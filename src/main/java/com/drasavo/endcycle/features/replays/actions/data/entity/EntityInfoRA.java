/*
 * Base for info actions that track one aspect of a battle entity, fixing the generic type and
 * requiring createNext to return another entity info.
 */
package com.drasavo.endcycle.features.replays.actions.data.entity;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.features.replays.actions.data.InfoRA;

public abstract class EntityInfoRA extends InfoRA<BattleEntity> {

    public EntityInfoRA() {

    }

    public EntityInfoRA(long id, BattleEntity object) {
        super(id, object);
    }

    @Override
    public abstract EntityInfoRA createNext();

    /**
     * Removal is delegated to the tracked entity, and its result is returned unchanged.
     */
    @Override
    public boolean remove() {
        return this.object.remove();
    }
}
