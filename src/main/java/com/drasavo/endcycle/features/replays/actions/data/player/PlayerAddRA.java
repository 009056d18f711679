/*
 * Records that a battle entry's entity needs a slot. The constructor stores the entity's recorder
 * id, and execute looks the entity up by that id and asks the battle to add a slot for it.
 */
package com.drasavo.endcycle.features.replays.actions.data.player;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.BattleEntry;
import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class PlayerAddRA implements ReplayAction {
    public PlayerAddRA() {}
    public PlayerAddRA(ReplayRecorder recorder, BattleEntry object) {
        player = recorder.getId(object.getEntity());
    }

    public long player;

    @Override public void execute(ReplayPlayer p) {
        BattleEntity pl = (BattleEntity) p.getObject(player);
        p.getBattle().addSlotFor(pl);
    }
}
