/*
 * update snapshots the patchwork's current key, time and speed. apply pushes them back in this
 * order: it attempts a transition to the stored key, clears the next key, then sets time and
 * speed. A sprite without a patchwork is left untouched by every method.
 */
package com.drasavo.endcycle.engine.online.model.infos.objects;

import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.PatchworkSprite;
import com.drasavo.endcycle.EmptyMarker;

/**
 * Transfers the state, animation time and speed of a game object's patchwork.
 */
public class GameObjectPatchworkStateInfo<ManagedObject extends SpriteEntity, UpdatedObject extends SpriteEntity> extends GameObjectInfo<ManagedObject, UpdatedObject> {

	public EmptyMarker state;
	public double animState;
	public double speed;

	@Override
	public void apply(OnlineClientGameScreen screen, UpdatedObject sprite, float delta) {
		PatchworkSprite patchwork = sprite.getTimer();
		if (patchwork != null) {
			patchwork.tryTransition(state);
			// Clearing the next key after the transition means only the transferred state is used,
			// not a key that was queued earlier.
			patchwork.setNextKey(null);
			patchwork.setTime(animState);
			patchwork.setSpeed(speed);
		}
	}

	@Override
	public boolean isDifferent(ManagedObject sprite) {
		PatchworkSprite pw = sprite.getTimer();
		if (pw == null)
			return false;
		boolean result = true;
		// Keys compare by reference. With equal key and speed, a stored time of 1.0 against a
		// patchwork time of 1.5 returns false and moves the stored time to 1.5. A stored time of
		// 2.0 against 1.5 reports a difference.
		if (speed == pw.getSpeed() && state == pw.getCurrentKey() && !(animState > pw.getTime())) {
			// The animation only advanced: keep the stored time in step instead of reporting a difference
			animState = pw.getTime();
			result = false;
		}
		return result;
	}

	@Override
	public void update(ManagedObject sprite) {
		PatchworkSprite patchwork = sprite.getTimer();
		if (patchwork != null) {
			animState = patchwork.getTime();
			state = patchwork.getCurrentKey();
			speed = patchwork.getSpeed();
		}
	}

}
