/*
 * Records the creation of a particle emitter for replay. The recording constructor copies its
 * drawables, particle count, origin and layer, then attaches speed and spread snapshots. During
 * playback, create builds a new emitter from those five values.
 */
package com.drasavo.endcycle.features.replays.actions.data.dissolving;

import com.drasavo.endcycle.ParticleEmitter;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.actions.data.dissolving.info.DissolvingParticlesSpeedRA;
import com.drasavo.endcycle.features.replays.actions.data.dissolving.info.DissolvingParticlesSpreadRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class DissolvingParticlesAddRA extends AddRA<ParticleEmitter> {
    /**
     * Holds the array reference returned by getDrawables, and create passes that same reference to
     * the new emitter.
     */
    public Drawable[] drawables;
    public int amount;
    public float originX;
    public float originY;
    public byte layer;

    public DissolvingParticlesAddRA() {
    }

    public DissolvingParticlesAddRA(ReplayRecorder recorder, ParticleEmitter object) {
        super(recorder, object);

        drawables = object.getDrawables();
        amount = object.getParticleCount();
        originX = object.getOriginX();
        originY = object.getOriginY();
        layer = object.getLayer();

        // Both snapshots take this action's inherited id and the same emitter.
        addInfo(recorder, new DissolvingParticlesSpeedRA(id, object));
        addInfo(recorder, new DissolvingParticlesSpreadRA(id, object));
    }

    @Override
    public ParticleEmitter create(ReplayPlayer player) {
        return new ParticleEmitter(drawables, amount, originX, originY, layer);
    }
}
