/*
 * Base class for info records tied to a SpriteEntity: removal reports whatever the sprite's own
 * remove returns, and createNext is narrowed to return this type.
 */
package com.drasavo.endcycle.features.replays.actions.data.gameobject;

import com.drasavo.endcycle.features.replays.actions.data.InfoRA;
import com.drasavo.endcycle.SpriteEntity;

public abstract class ObjectInfoRA extends InfoRA<SpriteEntity> {
	public ObjectInfoRA() {
	}

	public ObjectInfoRA(long id, SpriteEntity object) {
		super(id, object);
	}

	@Override public boolean remove() {
		return object.remove();
	}

	@Override public abstract ObjectInfoRA createNext();
}
