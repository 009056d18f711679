/*
 * Records a thrown Grenade and recreates it during playback. The recording constructor registers
 * eleven info records with the recorder, each tied to this action's id and the live grenade. They
 * cover particles, target position and shared look properties such as flip, layer, name, shader,
 * tint and mask. create only builds a bare, paused grenade, and the state those records capture is
 * what their apply methods later write onto it.
 */
package com.drasavo.endcycle.features.replays.actions.data.thrown;

import com.drasavo.endcycle.Grenade;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectFlipRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectLayerRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectMaskRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectNameRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPatchworkRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPatchworkStateRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectShaderRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectTintRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectTintShiftRA;
import com.drasavo.endcycle.features.replays.actions.data.thrown.info.ThrownObjectParticleRA;
import com.drasavo.endcycle.features.replays.actions.data.thrown.info.ThrownObjectPositionRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class ThrownObjectAddRA extends AddRA<Grenade> {

    public ThrownObjectAddRA() {
    }

    /**
     * Every info record below is built with this.id, so it depends on the superclass constructor
     * having already set that id.
     */
    public ThrownObjectAddRA(final ReplayRecorder recorder, final Grenade object) {
        super(recorder, object);
        this.addInfo(recorder, new ThrownObjectParticleRA(this.id, object));
        this.addInfo(recorder, new ThrownObjectPositionRA(this.id, object));
        this.addInfo(recorder, new ObjectFlipRA(this.id, object));
        this.addInfo(recorder, new ObjectLayerRA(this.id, object));
        this.addInfo(recorder, new ObjectNameRA(this.id, object));
        this.addInfo(recorder, new ObjectPatchworkRA(this.id, object));
        this.addInfo(recorder, new ObjectPatchworkStateRA(this.id, object));
        this.addInfo(recorder, new ObjectShaderRA(this.id, object));
        this.addInfo(recorder, new ObjectTintRA(this.id, object));
        this.addInfo(recorder, new ObjectTintShiftRA(this.id, object));
        this.addInfo(recorder, new ObjectMaskRA(this.id, object));
    }

    @Override
    public Grenade create(final ReplayPlayer replay) {
        // create has no recorded fields of its own, so every constructor argument is null or zero;
        // speed, origin, target cell and drawables are set by ThrownObjectPositionRA and
        // ThrownObjectParticleRA.
        final Grenade grenade = new Grenade(null, 0.0F, 0.0F, 0, 0, 0.0F, null, null);
        grenade.setPaused(true);
        return grenade;
    }

}
