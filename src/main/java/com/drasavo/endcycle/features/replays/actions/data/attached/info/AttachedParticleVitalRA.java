/*
 * Snapshots what an overlay effect is attached to and its transition effect.
 */
package com.drasavo.endcycle.features.replays.actions.data.attached.info;

import com.drasavo.endcycle.AttachedEffect;
import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.attached.AttachedParticleInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class AttachedParticleVitalRA
extends AttachedParticleInfoRA {

    /**
     * Holds the recorder's id for the attached object rather than the object itself, as a boxed
     * Long; apply maps it back through the replay player.
     */
    public Long attached;
    public AttachedEffect transition;

    public AttachedParticleVitalRA(long id, OverlayEffect object) {
        super(id, object);
    }

    @Override
    public void update(ReplayRecorder recorder) {
        attached = recorder.getId(object.getAttached());
        // The transition is kept as the reference getTransition returns, not turned into an id.
        transition = object.getTransition();
    }

    @Override
    public void apply(ReplayPlayer replayPlayer, OverlayEffect object) {
        // The object found under the id must be a SpriteEntity, or the cast throws
        // ClassCastException.
        object.setAttached((SpriteEntity)replayPlayer.getObject(attached));
        object.setTransition(transition);
    }

    @Override
    public AttachedParticleInfoRA createNext() {
        return new AttachedParticleVitalRA(id, object);
    }

}
