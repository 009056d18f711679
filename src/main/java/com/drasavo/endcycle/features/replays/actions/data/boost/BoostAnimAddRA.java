/*
 * Records the creation of a particle effect for replay. The recording constructor copies the
 * effect's reversal flag, drawable ids and tint, and attaches position and spread snapshots.
 * During playback, create builds an equivalent effect from those three values.
 */
package com.drasavo.endcycle.features.replays.actions.data.boost;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.ParticleEffect;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.actions.data.boost.info.BoostAnimPositionRA;
import com.drasavo.endcycle.features.replays.actions.data.boost.info.BoostAnimSpreadRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

public class BoostAnimAddRA extends AddRA<ParticleEffect> {
    public boolean invert;
    public List<ID> drawables;
    public Color color;

    public BoostAnimAddRA() {
    }

    public BoostAnimAddRA(ReplayRecorder recorder, ParticleEffect object) {
        super(recorder, object);

        invert = object.isReversed();
        drawables = object.getIds();
        color = object.getTint();

        // Both info snapshots are keyed by this action's inherited id and bound to the same live
        // effect.
        addInfo(recorder, new BoostAnimPositionRA(id, object));
        addInfo(recorder, new BoostAnimSpreadRA(id, object));
    }

    @Override
    public ParticleEffect create(ReplayPlayer player) {
        // The constructor takes tint first, then drawables, then the reversal flag, which is not
        // the order they were captured in.
        return new ParticleEffect(color, drawables, invert);
    }
}
