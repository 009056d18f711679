/*
 * Replicates a sprite's horizontal and vertical flip flags: update reads both from the managed
 * sprite, isDifferent compares the stored pair against it, and apply writes the pair onto the
 * updated object.
 */
package com.drasavo.endcycle.engine.online.model.infos.objects;

import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.SpriteEntity;

public class GameObjectFlipInfo<ManagedObject extends SpriteEntity, UpdatedObject extends SpriteEntity> extends GameObjectInfo<ManagedObject, UpdatedObject> {

	public boolean flipX, flipY;

	@Override
	public void apply(OnlineClientGameScreen screen, UpdatedObject obj, float delta) {
		obj.setFlipX(flipX);
		obj.setFlipY(flipY);
	}

	@Override
	public boolean isDifferent(ManagedObject sprite) {
		return flipX != sprite.isFlipX() || flipY != sprite.isFlipY();
	}


	@Override
	public void update(ManagedObject sprite) {
		flipX = sprite.isFlipX();
		flipY = sprite.isFlipY();
	}

}
