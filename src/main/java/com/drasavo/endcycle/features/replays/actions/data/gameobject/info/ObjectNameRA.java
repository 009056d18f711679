/*
 * Records a sprite's name string and sets it on the target sprite during playback; a null name is
 * stored and applied as null.
 */
package com.drasavo.endcycle.features.replays.actions.data.gameobject.info;

import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.ObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.SpriteEntity;

public class ObjectNameRA extends ObjectInfoRA {
	public ObjectNameRA() {
	}

	public ObjectNameRA(long id, SpriteEntity object) {
		super(id, object);
	}

	public String name;

	public boolean canEqual(Object o) {
		return o instanceof ObjectNameRA;
	}

	@Override public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ObjectNameRA))
			return false;
		ObjectNameRA other = (ObjectNameRA) o;
		if (!other.canEqual(this))
			return false;
		// Null-safe: two null names are equal, and a null name never equals a non-null one.
		return name == null ? other.name == null : name.equals(other.name);
	}

	@Override public int hashCode() {
		// 43 is the fixed value hashed for a null name.
		return 59 + (name == null ? 43 : name.hashCode());
	}

	@Override public ObjectInfoRA createNext() {
		return new ObjectNameRA(id, object);
	}

	@Override public void update(ReplayRecorder recorder) {
		name = object.getName();
	}

	@Override public void apply(ReplayPlayer player, SpriteEntity cObject) {
		cObject.setName(name);
	}
}
