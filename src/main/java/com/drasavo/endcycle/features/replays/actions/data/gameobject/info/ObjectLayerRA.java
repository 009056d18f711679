/*
 * Records a sprite's layer as a byte and sets it on the target sprite during playback; equality
 * and hash use only the layer.
 */
package com.drasavo.endcycle.features.replays.actions.data.gameobject.info;

import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.ObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.SpriteEntity;

public class ObjectLayerRA extends ObjectInfoRA {
	public ObjectLayerRA() {
	}

	public ObjectLayerRA(long id, SpriteEntity object) {
		super(id, object);
	}

	public byte layer;

	public boolean canEqual(Object o) {
		return o instanceof ObjectLayerRA;
	}

	@Override public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ObjectLayerRA))
			return false;
		ObjectLayerRA other = (ObjectLayerRA) o;
		if (!other.canEqual(this))
			return false;
		return layer == other.layer;
	}

	@Override public int hashCode() {
		// The byte widens with its sign, so layer -1 hashes to 58 and layer 5 to 64.
		return 59 + layer;
	}

	@Override public ObjectInfoRA createNext() {
		return new ObjectLayerRA(id, object);
	}

	@Override public void update(ReplayRecorder recorder) {
		layer = object.getLayer();
	}

	@Override public void apply(ReplayPlayer player, SpriteEntity cObject) {
		cObject.setLayer(layer);
	}
}
