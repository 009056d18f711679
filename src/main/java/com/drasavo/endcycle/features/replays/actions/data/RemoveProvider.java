/*
 * On a removal event, frees the replay id of the trigger and records a RemoveRA for it; objects
 * the recorder holds no id for produce no action.
 */
package com.drasavo.endcycle.features.replays.actions.data;

import com.drasavo.endcycle.GameEvent;
import com.drasavo.endcycle.ObjectWrapper2;
import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecordActions;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public class RemoveProvider implements ReplayRecordActions.ActionProvider {

    @Override
    public ReplayAction create(ReplayRecorder recorder, GameEvent event) {
        Object trigger = event.getTrigger();
        Long id = recorder.freeId(
                trigger instanceof ObjectWrapper2 ?
                        ((ObjectWrapper2) trigger).getWrapped() :
                        trigger
        );
        return id == null ? null : new RemoveRA(id);
    }
}
