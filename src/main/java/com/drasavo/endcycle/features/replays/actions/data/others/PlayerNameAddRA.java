/*
 * Records an actor overlay by saving the actor's recorder id, and on playback builds a new
 * ActorOverlay for the object the player returns for that id.
 */
package com.drasavo.endcycle.features.replays.actions.data.others;

import com.drasavo.endcycle.ActorOverlay;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class PlayerNameAddRA extends AddRA<ActorOverlay> {
    public PlayerNameAddRA() {}
    public PlayerNameAddRA(ReplayRecorder recorder, ActorOverlay object) {
        super(recorder, object);
        entity = recorder.getId(object.getActor());
    }

    public Long entity;

    @Override
    public ActorOverlay create(ReplayPlayer p) {
        // The lookup result is cast and passed to the constructor as is, with no null check.
        return new ActorOverlay((BattleEntity) p.getObject(entity));
    }
}
