/*
 * Shared base for info actions about a recorded simple attack object. Removal goes to the tracked
 * object, and createNext is narrowed so that it returns this family.
 */
package com.drasavo.endcycle.features.replays.actions.data.simple;

import com.drasavo.endcycle.SimpleAttackObject;
import com.drasavo.endcycle.features.replays.actions.data.InfoRA;

public abstract class SimpleAttackObjectInfoRA extends InfoRA<SimpleAttackObject> {

    public SimpleAttackObjectInfoRA() {
    }

    public SimpleAttackObjectInfoRA(long id, SimpleAttackObject object) {
        super(id, object);
    }

    @Override
    public boolean remove() {
        // Returns whatever the object's own remove reports.
        return object.remove();
    }

    @Override
    public abstract SimpleAttackObjectInfoRA createNext();
}
