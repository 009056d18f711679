/*
 * Replicates a sprite's horizontal and vertical scale: update copies both values in, isDifferent
 * flags any exact float mismatch, and apply writes both to the updated object.
 */
package com.drasavo.endcycle.engine.online.model.infos.objects;

import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.SpriteEntity;

public class GameObjectScaleInfo<ManagedObject extends SpriteEntity, UpdatedObject extends SpriteEntity> extends GameObjectInfo<ManagedObject, UpdatedObject> {

	public float scaleX, scaleY;

	@Override
	public void apply(OnlineClientGameScreen screen, UpdatedObject obj, float delta) {
		obj.setScaleX(scaleX);
		obj.setScaleY(scaleY);
	}

	@Override
	public boolean isDifferent(ManagedObject sprite) {
		// A stored scale of 0.5 against a sprite scale of 1.0 on either axis returns true.
		return scaleX != sprite.getScaleX() || scaleY != sprite.getScaleY();
	}


	@Override
	public void update(ManagedObject sprite) {
		scaleX = sprite.getScaleX();
		scaleY = sprite.getScaleY();
	}

}
