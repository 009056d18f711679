/*
 * Records a sprite's horizontal and vertical flip flags and writes both back to the target sprite
 * during playback.
 */
package com.drasavo.endcycle.features.replays.actions.data.gameobject.info;

import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.ObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.SpriteEntity;

public class ObjectFlipRA extends ObjectInfoRA {
	public ObjectFlipRA() {
	}

	public ObjectFlipRA(long id, SpriteEntity object) {
		super(id, object);
	}

	public boolean flipX, flipY;

	public boolean canEqual(Object o) {
		return o instanceof ObjectFlipRA;
	}

	@Override public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ObjectFlipRA))
			return false;
		ObjectFlipRA other = (ObjectFlipRA) o;
		if (!other.canEqual(this))
			return false;
		return flipX == other.flipX && flipY == other.flipY;
	}

	@Override public int hashCode() {
		// Example: flipX true and flipY false give (59 + 79) * 59 + 97 = 8239, and the reverse
		// gives (59 + 97) * 59 + 79 = 9283, so field order affects the hash.
		return (59 + (flipX ? 79 : 97)) * 59 + (flipY ? 79 : 97);
	}

	@Override public ObjectInfoRA createNext() {
		return new ObjectFlipRA(id, object);
	}

	@Override public void update(ReplayRecorder recorder) {
		flipX = object.isFlipX();
		flipY = object.isFlipY();
	}

	@Override public void apply(ReplayPlayer player, SpriteEntity cObject) {
		cObject.setFlipX(flipX);
		cObject.setFlipY(flipY);
	}
}
