/*
 * Effect info for a hole tile that carries only a timeout. update writes nothing, so unless
 * timeout is set elsewhere it stays 0, which apply ignores and isDifferent reports as a
 * difference.
 */
package com.drasavo.endcycle.features.replays.actions.old;

import com.drasavo.endcycle.HoleTile;
import com.drasavo.endcycle.features.online.model.battle.field.FieldTypeInfo;

public class HoleTileInfoOld implements FieldTypeInfo<HoleTile> {

	@SuppressWarnings("unused")
	public float timeout;

	@Override
	public void update(HoleTile object) {
		// no action
	}

	@Override
	public void apply(HoleTile object) {
		if (timeout != 0) {
			object.setTimeout(timeout);
		}
	}

	@Override
	public boolean isDifferent(HoleTile object) {
		return timeout == 0;
	}
}
