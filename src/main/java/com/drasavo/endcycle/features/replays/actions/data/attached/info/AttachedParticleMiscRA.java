/*
 * Snapshots an overlay effect's flicker and pulsate flags and its add comparison key, read in
 * update and written back in apply.
 */
package com.drasavo.endcycle.features.replays.actions.data.attached.info;

import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.attached.AttachedParticleInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class AttachedParticleMiscRA
extends AttachedParticleInfoRA {

    public boolean flicker;
    public boolean pulsate;
    /**
     * Holds -2 until the first update replaces it with the effect's own value.
     */
    public float addComparisonKey = -2;

    public AttachedParticleMiscRA(long id, OverlayEffect object) {
        super(id, object);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        flicker = object.isFlicker();
        pulsate = object.isPulsate();
        addComparisonKey = object.getAddComparisonKey();
    }

    @Override
    public void apply(ReplayPlayer replayPlayer, OverlayEffect object) {
        object.setFlicker(flicker);
        object.setPulsate(pulsate);
        object.setAddComparisonKey(addComparisonKey);
    }

    @Override
    public AttachedParticleInfoRA createNext() {
        // The returned snapshot starts from the field defaults; nothing is copied from this one.
        return new AttachedParticleMiscRA(id, object);
    }

}
