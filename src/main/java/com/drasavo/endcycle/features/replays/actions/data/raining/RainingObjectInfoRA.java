/*
 * Shared base for info actions about a recorded raining object. Removal goes to the tracked
 * object, and createNext is narrowed so that it returns this family.
 */
package com.drasavo.endcycle.features.replays.actions.data.raining;

import com.drasavo.endcycle.RainingObject;
import com.drasavo.endcycle.features.replays.actions.data.InfoRA;

public abstract class RainingObjectInfoRA extends InfoRA<RainingObject> {

    public RainingObjectInfoRA() {
    }

    public RainingObjectInfoRA(long id, RainingObject object) {
        super(id, object);
    }

    @Override
    public boolean remove() {
        // Returns whatever the object's own remove reports.
        return object.remove();
    }

    @Override
    public abstract RainingObjectInfoRA createNext();
}
