/*
 * Replicates a sprite's x and y position and its layer through Lombok accessors; update reads all
 * three, apply writes them onto the updated object.
 */
package com.drasavo.endcycle.engine.online.model.infos.objects;

import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.SpriteEntity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GameObjectPositionInfo<ManagedObject extends SpriteEntity, UpdatedObject extends SpriteEntity> extends GameObjectInfo<ManagedObject, UpdatedObject> {

	public byte layer;
	public float x, y;

	@Override
	public void apply(OnlineClientGameScreen screen, UpdatedObject sprite, float delta) {
		sprite.setPosX(getX());
		sprite.setPosY(getY());
		sprite.setLayer(getLayer());
	}

	@Override
	public boolean isDifferent(ManagedObject sprite) {
		// Comparison is exact, so a stored x of 1.0 against 1.0000001 already counts as different.
		return x != sprite.getPosX() || y != sprite.getPosY() || layer != sprite.getLayer();
	}


	@Override
	public void update(ManagedObject sprite) {
		setX(sprite.getPosX());
		setY(sprite.getPosY());
		setLayer(sprite.getLayer());
	}

}
