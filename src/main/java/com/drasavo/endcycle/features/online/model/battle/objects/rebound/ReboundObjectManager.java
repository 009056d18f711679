/*
 * Registers a ReboundObject with its creator and a single ReboundObjectInfo under
 * DuplicateScreenObjectManager. removeClientObject is overridden to answer false whatever the
 * object's state.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.rebound;

import com.drasavo.endcycle.ReboundObject;
import com.drasavo.endcycle.engine.online.model.managers.DuplicateScreenObjectManager;

public class ReboundObjectManager extends DuplicateScreenObjectManager<ReboundObject> {

    public ReboundObjectManager(final ReboundObject object) {
        super(object, ReboundObjectCreator::new,
                new ReboundObjectInfo()
        );
    }

    @Override
    public boolean removeClientObject() {
        return false;
    }
}
