/*
 * Snapshots the active flag: update reads it from the live effect, and apply writes it to the
 * effect passed in at playback.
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
public class AttachedParticleActiveRA
extends AttachedParticleInfoRA {

    public boolean active;

    public AttachedParticleActiveRA(long id, OverlayEffect object) {
        super(id, object);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        active = object.isActive();
    }

    @Override
    public void apply(ReplayPlayer replayPlayer, OverlayEffect object) {
        object.setActive(active);
    }

    @Override
    public AttachedParticleInfoRA createNext() {
        // The new snapshot shares id and effect but starts with active false until update runs.
        return new AttachedParticleActiveRA(id, object);
    }

}
