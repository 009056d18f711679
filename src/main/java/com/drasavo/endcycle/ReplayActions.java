/*
 * A stateless singleton replay action: execute hands the ReplayPlayer to
 * ReplayActionDefaults.onReplayEnd, and the private constructor leaves INSTANCE as the shared
 * instance.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public final class ReplayActions implements ReplayAction {

    public static final ReplayActions INSTANCE = new ReplayActions();

    private ReplayActions() {
    }

    @Override
    public final void execute(ReplayPlayer replays) {
        ReplayActionDefaults.onReplayEnd(replays);
    }
}
