/*
 * Shared base for info actions about a recorded rebound object. Removal goes to the tracked
 * object, and createNext is narrowed so that it returns this family.
 */
package com.drasavo.endcycle.features.replays.actions.data.rebound;

import com.drasavo.endcycle.ReboundObject;
import com.drasavo.endcycle.features.replays.actions.data.InfoRA;

public abstract class ReboundObjectInfoRA extends InfoRA<ReboundObject> {

    public ReboundObjectInfoRA() {
    }

    public ReboundObjectInfoRA(long id, ReboundObject object) {
        super(id, object);
    }

    @Override
    public boolean remove() {
        // Returns whatever the object's own remove reports.
        return object.remove();
    }

    @Override
    public abstract ReboundObjectInfoRA createNext();
}
