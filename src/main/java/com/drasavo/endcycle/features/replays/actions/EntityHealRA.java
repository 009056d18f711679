/*
 * Records a heal as the target's replay id plus an amount, and on playback posts BATTLE_HEAL again
 * for the matching live entity.
 */
package com.drasavo.endcycle.features.replays.actions;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.GameEvent;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class EntityHealRA implements ReplayAction {

    public Long entity;
    public int amount;

    public EntityHealRA(ReplayRecorder recorder, GameEvent event) {
        entity = recorder.getId(event.getTrigger());
        // Argument 0 must be an Integer; a null value would throw while unboxing.
        amount = (Integer) event.getArgument(0);
    }

    @Override
    public void execute(ReplayPlayer replayPlayer) {
        BattleEntity entity = replayPlayer.getObject(this.entity);
        // A null id, or an entity that is not spawned yet or was already removed, is skipped
        // without error.
        if (entity != null) {
            entity.getBattle().post(EventType.BATTLE_HEAL, entity, amount, false);
        }
    }
}
