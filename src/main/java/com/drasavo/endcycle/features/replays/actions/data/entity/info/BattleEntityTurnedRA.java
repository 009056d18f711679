/*
 * Records whether a battle entity is flipped and sets that flag on the target entity during
 * playback; equality and hash depend only on the flag.
 */
package com.drasavo.endcycle.features.replays.actions.data.entity.info;

import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.entity.EntityInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.BattleEntity;

public class BattleEntityTurnedRA extends EntityInfoRA {
	public boolean turned;

	public BattleEntityTurnedRA() {
	}

	public BattleEntityTurnedRA(long id, BattleEntity object) {
		super(id, object);
	}

	public boolean canEqual(Object o) {
		return o instanceof BattleEntityTurnedRA;
	}

	@Override public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof BattleEntityTurnedRA))
			return false;
		BattleEntityTurnedRA other = (BattleEntityTurnedRA) o;
		if (!other.canEqual(this))
			return false;
		return turned == other.turned;
	}

	@Override public int hashCode() {
		// 79 and 97 stand for true and false on top of the seed 59 that the sibling records also
		// use, giving 138 or 156.
		return 59 + (turned ? 79 : 97);
	}

	@Override public EntityInfoRA createNext() {
		return new BattleEntityTurnedRA(id, object);
	}

	@Override public void update(ReplayRecorder recorder) {
		turned = object.isFlipped();
	}

	@Override public void apply(ReplayPlayer player, BattleEntity cObject) {
		cObject.setFlipped(turned);
	}
}
