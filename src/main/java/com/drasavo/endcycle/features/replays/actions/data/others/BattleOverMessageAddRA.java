/*
 * Records a battle-over message as a replay add action and rebuilds it on playback. The recording
 * constructor copies the LocalizedMessage out of the live message. create then builds an anonymous
 * BattleMessage subclass whose touch and button handlers return false and whose layer is fixed at
 * 11.
 */
package com.drasavo.endcycle.features.replays.actions.data.others;

import com.drasavo.endcycle.BattleMessage;
import com.drasavo.endcycle.InputEvent;
import com.drasavo.endcycle.TouchEvent;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class BattleOverMessageAddRA extends AddRA<BattleMessage> {
    /**
     * The no-argument constructor leaves message null until the public field is filled in
     * directly.
     */
    public BattleOverMessageAddRA() {}
    public BattleOverMessageAddRA(ReplayRecorder recorder, BattleMessage object) {
        super(recorder, object);
        message = object.getMessage();
    }

    public LocalizedMessage message;

    @Override
    public BattleMessage create(ReplayPlayer p) {
        // Replayed message ignores all input
        return new BattleMessage(message) {
            @Override
            public boolean triggerTouch(TouchEvent e) { return false; }
            @Override
            public boolean triggerButton(InputEvent e) { return false; }
            @Override
            public byte getLayer() { return 11; }
        };
    }
}
