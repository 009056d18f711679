/*
 * Records a sprite's bounds rectangle, or null when it has none, and hands it to the target sprite
 * during playback. The record keeps its own Rectangle and copies the bounds into it, so later
 * changes to the live sprite's bounds do not alter a snapshot already taken.
 */
package com.drasavo.endcycle.features.replays.actions.data.gameobject.info;

import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.ObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.SpriteEntity;

public class ObjectMaskRA extends ObjectInfoRA {

	/**
	 * Can become null in update and is rebuilt on the next update that finds bounds.
	 */
	public Rectangle mask = new Rectangle();

	public ObjectMaskRA() {
	}

	public boolean canEqual(Object o) {
		return o instanceof ObjectMaskRA;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ObjectMaskRA))
			return false;
		ObjectMaskRA other = (ObjectMaskRA) o;
		if (!other.canEqual(this))
			return false;
		// Two records that both have no bounds are equal.
		return mask == null ? other.mask == null : mask.equals(other.mask);
	}

	@Override
	public int hashCode() {
		return 59 + (mask == null ? 43 : mask.hashCode());
	}

	@Override
	public ObjectInfoRA createNext() {
		return new ObjectMaskRA(id, object);
	}

	@Override
	public void update(ReplayRecorder recorder) {
		if (object.getBounds() == null) {
			mask = null;
		}
		else {
			if (mask == null)
				mask = new Rectangle();
			// Rectangle.set copies x, y, width and height rather than keeping a reference to the
			// sprite's own object.
			mask.set(object.getBounds());
		}
	}

	@Override
	public void apply(ReplayPlayer player, SpriteEntity cObject) {
		// Passes this record's own Rectangle instance, or null when no bounds were recorded.
		cObject.setBounds(mask);
	}

	public ObjectMaskRA(long id, SpriteEntity object) {
		super(id, object);
	}
}
