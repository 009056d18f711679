/*
 * Records a particle sprite for replay. The constructor stores two timing values from the sprite
 * and registers info actions for its misc state, patchwork, patchwork state, flip, layer, offset,
 * position, scale, shader, tint, tint shift and mask. On playback, create builds a bare sprite and
 * restores only the two stored values, leaving the remaining state to the registered info actions.
 */
package com.drasavo.endcycle.features.replays.actions.data.particle;

import com.drasavo.endcycle.ParticleSprite;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectFlipRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectLayerRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectMaskRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectOffsetRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPatchworkRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPatchworkStateRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPositionRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectScaleRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectShaderRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectTintRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectTintShiftRA;
import com.drasavo.endcycle.features.replays.actions.data.particle.info.BattleParticleMiscRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class BattleParticleAddRA extends AddRA<ParticleSprite> {
    public BattleParticleAddRA() {}
    public BattleParticleAddRA(ReplayRecorder recorder, ParticleSprite object) {
        super(recorder, object);

        // appearTimer holds the hide time and fadeTimer the vertical push, despite their names.
        // create must pair them the same way: setHideTime with appearTimer and setVerticalPush
        // with fadeTimer.
        appearTimer = object.getHideTime();
        fadeTimer = object.getVerticalPush();

        // Each info action is keyed by the id inherited from AddRA and reads from the same live
        // sprite as this add action.
        addInfo(recorder, new BattleParticleMiscRA(id, object));

        addInfo(recorder, new ObjectPatchworkRA(id, object));
        addInfo(recorder, new ObjectPatchworkStateRA(id, object));
        addInfo(recorder, new ObjectFlipRA(id, object));
        addInfo(recorder, new ObjectLayerRA(id, object));
        addInfo(recorder, new ObjectOffsetRA(id, object));
        addInfo(recorder, new ObjectPositionRA(id, object));
        addInfo(recorder, new ObjectScaleRA(id, object));
        addInfo(recorder, new ObjectShaderRA(id, object));
        addInfo(recorder, new ObjectTintRA(id, object));
        addInfo(recorder, new ObjectTintShiftRA(id, object));
        addInfo(recorder, new ObjectMaskRA(id, object));
    }

    public float appearTimer, fadeTimer;


    @Override
    public ParticleSprite create(ReplayPlayer p) {
        // The sprite is built with a null argument. Visual state such as position, tint and layer
        // is not set here, so a sprite from create alone lacks it until the info actions apply.
        ParticleSprite ps = new ParticleSprite(null);
        ps.setHideTime(appearTimer);
        ps.setVerticalPush(fadeTimer);
        return ps;
    }
}
