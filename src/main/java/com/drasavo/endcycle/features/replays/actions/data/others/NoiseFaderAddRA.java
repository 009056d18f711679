/*
 * Records an effect attached to a battle entity by storing that entity's recorder id. On playback
 * it recreates the effect around the entity looked up by that id.
 */
package com.drasavo.endcycle.features.replays.actions.data.others;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.EntityEffect;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class NoiseFaderAddRA extends AddRA<EntityEffect> {

    public NoiseFaderAddRA() {}
    public NoiseFaderAddRA(ReplayRecorder recorder, EntityEffect object) {
        super(recorder, object);
        entity = recorder.getId(object.getEntity());
    }

    public Long entity;

    @Override
    public EntityEffect create(ReplayPlayer p) {
        BattleEntity e = (BattleEntity) p.getObject(entity);
        // If the id lookup finds nothing, create returns null rather than an effect with no
        // entity.
        return e == null ? null : new EntityEffect(e);
    }
}
