/*
 * Snapshots whether a vine pusher has been triggered and replays that state by triggering it;
 * equality covers just this flag.
 */
package com.drasavo.endcycle.features.replays.actions.data.vinepull.info;

import com.drasavo.endcycle.VinePusher;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.vinepull.VinePullInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class VinePullMiscRA extends VinePullInfoRA {

	public boolean hit;

	public VinePullMiscRA(long id, VinePusher object) {
		super(id, object);
	}

	@Override
	public void update(ReplayRecorder recorder) {
		hit = object.isTriggered();
	}

	@Override
	public void apply(ReplayPlayer player, VinePusher object) {
		// Only a true flag acts, so a false snapshot leaves the pusher as it is and replay never
		// calls anything that untriggers it.
		if (hit) {
			object.trigger();
		}
	}

	@Override
	public VinePullMiscRA createNext() {
		return new VinePullMiscRA(id, object);
	}
}
