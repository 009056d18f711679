/*
 * Replicates a sprite's origin point in the fields xOffset and yOffset: update copies the origin
 * in, isDifferent reports any exact float mismatch, and apply sets both origin coordinates on the
 * updated object.
 */
package com.drasavo.endcycle.engine.online.model.infos.objects;

import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.SpriteEntity;

public class GameObjectOffsetInfo<ManagedObject extends SpriteEntity, UpdatedObject extends SpriteEntity> extends GameObjectInfo<ManagedObject, UpdatedObject> {

	public float xOffset, yOffset;

	@Override
	public void apply(OnlineClientGameScreen screen, UpdatedObject obj, float delta) {
		obj.setOriginX(xOffset);
		obj.setOriginY(yOffset);
	}

	@Override
	public boolean isDifferent(ManagedObject sprite) {
		return xOffset != sprite.getOriginX() || yOffset != sprite.getOriginY();
	}


	@Override
	public void update(ManagedObject sprite) {
		xOffset = sprite.getOriginX();
		yOffset = sprite.getOriginY();
	}

}
