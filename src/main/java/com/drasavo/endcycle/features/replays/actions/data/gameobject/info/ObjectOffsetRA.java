/*
 * Records a sprite's origin X and Y as xOffset and yOffset and writes them back as the origin of
 * the target sprite during playback.
 */
package com.drasavo.endcycle.features.replays.actions.data.gameobject.info;

import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.ObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.SpriteEntity;

public class ObjectOffsetRA extends ObjectInfoRA {
	public ObjectOffsetRA() {
	}

	public ObjectOffsetRA(long id, SpriteEntity object) {
		super(id, object);
	}

	public float xOffset, yOffset;

	public boolean canEqual(Object o) {
		return o instanceof ObjectOffsetRA;
	}

	@Override public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ObjectOffsetRA))
			return false;
		ObjectOffsetRA other = (ObjectOffsetRA) o;
		if (!other.canEqual(this))
			return false;
		// Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
		// the floatToIntBits values used in hashCode.
		if (Float.compare(xOffset, other.xOffset) != 0)
			return false;
		return Float.compare(yOffset, other.yOffset) == 0;
	}

	@Override public int hashCode() {
		// Example: both offsets at 0.0 give 59 * 59 + 0 = 3481; swapping two different offsets
		// changes the hash.
		return (59 + Float.floatToIntBits(xOffset)) * 59 + Float.floatToIntBits(yOffset);
	}

	@Override public ObjectInfoRA createNext() {
		return new ObjectOffsetRA(id, object);
	}

	@Override public void update(ReplayRecorder recorder) {
		xOffset = object.getOriginX();
		yOffset = object.getOriginY();
	}

	@Override public void apply(ReplayPlayer player, SpriteEntity cObject) {
		cObject.setOriginX(xOffset);
		cObject.setOriginY(yOffset);
	}
}
