/*
 * Defines a replay action: execute applies it to a ReplayPlayer, diff hands itself and a recorder
 * to ReplayActionDefaults, and REMOVE is a shared constant.
 */
package com.drasavo.endcycle.features.replays;

import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.ReplayActionDefaults;
import com.drasavo.endcycle.ReplayActions;

public interface ReplayAction
{
	ReplayAction REMOVE = ReplayActions.INSTANCE;

	default ReplayAction diff(ReplayRecorder recorder) {
		return ReplayActionDefaults.diff(this, recorder);
	}

	void execute(ReplayPlayer player);
}
