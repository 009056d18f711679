/*
 * Abstract base for the per-property snapshots of an overlay effect. It narrows createNext's
 * return type to this class and hands removal to the effect itself.
 */
package com.drasavo.endcycle.features.replays.actions.data.attached;

import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.features.replays.actions.data.InfoRA;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public abstract class AttachedParticleInfoRA
extends InfoRA<OverlayEffect> {

    public AttachedParticleInfoRA(long id, OverlayEffect object) {
        super(id, object);
    }

    @Override
    public abstract AttachedParticleInfoRA createNext();

    @Override
    public boolean remove() {
        return object.remove();
    }
}
