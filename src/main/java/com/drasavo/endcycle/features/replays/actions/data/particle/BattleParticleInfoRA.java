/*
 * Base for info actions that track a ParticleSprite. Subclasses must return their own info type
 * from createNext, and remove is passed on to the tracked sprite's remove.
 */
package com.drasavo.endcycle.features.replays.actions.data.particle;

import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.features.replays.actions.data.InfoRA;

public abstract class BattleParticleInfoRA extends InfoRA<ParticleSprite> {
    public BattleParticleInfoRA() { }
    public BattleParticleInfoRA(long id, ParticleSprite object) { super(id, object); }

    @Override public abstract BattleParticleInfoRA createNext();
    @Override public boolean remove() { return object.remove(); }
}
