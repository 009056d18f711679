/*
 * Default hooks for replays: nothing happens when a replay ends, and every action is diffed to
 * removal.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

public final class ReplayActionDefaults {
  public static void onReplayEnd(ReplayPlayer game) {}
  
  public static ReplayAction diff(ReplayAction action, ReplayRecorder rec) {
    // Ignores both arguments and always returns REMOVE.
    return ReplayAction.REMOVE;
  }
}
