/*
 * Common base for info records about a thrown Grenade: removal returns the grenade's own remove
 * result, and createNext is narrowed so subclasses return thrown-object records.
 */
package com.drasavo.endcycle.features.replays.actions.data.thrown;

import com.drasavo.endcycle.Grenade;
import com.drasavo.endcycle.features.replays.actions.data.InfoRA;

public abstract class ThrownObjectInfoRA extends InfoRA<Grenade> {

    public ThrownObjectInfoRA() {
    }

    public ThrownObjectInfoRA(final long id, final Grenade grenade) {
        super(id, grenade);
    }

    @Override
    public boolean remove() {
        return this.object.remove();
    }

    @Override
    public abstract ThrownObjectInfoRA createNext();
}
