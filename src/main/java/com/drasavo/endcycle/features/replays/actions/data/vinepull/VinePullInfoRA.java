/*
 * Base for vine pusher info snapshots: removal is delegated to the pusher itself, and subclasses
 * must return this narrower type from createNext.
 */
package com.drasavo.endcycle.features.replays.actions.data.vinepull;

import com.drasavo.endcycle.VinePusher;
import com.drasavo.endcycle.features.replays.actions.data.InfoRA;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public abstract class VinePullInfoRA extends InfoRA<VinePusher> {

	public VinePullInfoRA(long id, VinePusher object) {
		super(id, object);
	}

	@Override
	public boolean remove() {
		return object.remove();
	}

	@Override
	public abstract VinePullInfoRA createNext();

}
