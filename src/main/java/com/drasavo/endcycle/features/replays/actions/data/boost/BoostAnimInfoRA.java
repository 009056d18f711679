/*
 * Base for boost-effect snapshots. Subclasses capture and restore particle-effect state,
 * createNext must return the same subtype, and remove delegates to the bound effect's own remove.
 */
package com.drasavo.endcycle.features.replays.actions.data.boost;

import com.drasavo.endcycle.ParticleEffect;
import com.drasavo.endcycle.features.replays.actions.data.InfoRA;

public abstract class BoostAnimInfoRA extends InfoRA<ParticleEffect> {
    public BoostAnimInfoRA() {
    }

    public BoostAnimInfoRA(long id, ParticleEffect object) {
        super(id, object);
    }

    @Override
    public abstract BoostAnimInfoRA createNext();

    @Override
    public boolean remove() {
        return object.remove();
    }
}
