/*
 * Records an overlay effect for replay. The recording constructor captures the effect's
 * removeOnFinished flag and registers five info actions: active state, drawable and tint, flicker
 * and pulsate flags, position and scale, and attachment with its transition. On playback, create
 * builds a new OverlayEffect from that flag alone.
 */
package com.drasavo.endcycle.features.replays.actions.data.attached;

import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.actions.data.attached.info.AttachedParticleActiveRA;
import com.drasavo.endcycle.features.replays.actions.data.attached.info.AttachedParticleDrawableRA;
import com.drasavo.endcycle.features.replays.actions.data.attached.info.AttachedParticleMiscRA;
import com.drasavo.endcycle.features.replays.actions.data.attached.info.AttachedParticlePositionRA;
import com.drasavo.endcycle.features.replays.actions.data.attached.info.AttachedParticleVitalRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class AttachedParticleAddRA
extends AddRA<OverlayEffect> {

    /**
     * Empty constructor leaves removeOnFinished false until the field is set.
     */
    public AttachedParticleAddRA() {
    }

    public AttachedParticleAddRA(ReplayRecorder recorder, OverlayEffect object) {
        super(recorder, object);

        removeOnFinished = object.isRemoveOnFinished();

        // Each info action gets the inherited id, read after the super call, and the same live
        // effect.
        addInfo(recorder, new AttachedParticleActiveRA(id, object));
        addInfo(recorder, new AttachedParticleDrawableRA(id, object));
        addInfo(recorder, new AttachedParticleMiscRA(id, object));
        addInfo(recorder, new AttachedParticlePositionRA(id, object));
        addInfo(recorder, new AttachedParticleVitalRA(id, object));
    }

    public boolean removeOnFinished;

    @Override
    public OverlayEffect create(ReplayPlayer replayPlayer) {
        // Only removeOnFinished reaches the constructor; the other recorded properties are held in
        // the info actions registered above.
        return new OverlayEffect(removeOnFinished);
    }

}
