/*
 * Replicates which patchwork a sprite uses and its frame position. update records one of three
 * cases: no patchwork (isNull), an ordinary patchwork by its ID, or a SimplePatchwork by its
 * DrawableState; it also stores frame in hAlign and frame index in vAlign. apply rebuilds or
 * reuses a patchwork on the updated object and then restores both frame values. isDifferent checks
 * the same three cases.
 */
package com.drasavo.endcycle.engine.online.model.infos.objects;

import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.PatchworkSprite;
import com.drasavo.endcycle.PatchworkFactory;
import com.drasavo.endcycle.SimplePatchwork;
import com.drasavo.endcycle.utils.ID;

public class GameObjectPatchworkInfo<ManagedObject extends SpriteEntity, UpdatedObject extends SpriteEntity> extends GameObjectInfo<ManagedObject, UpdatedObject> {

	public boolean isNull;
	public ID id;
	public int vAlign, hAlign;
	public DrawableState simple;

	/**
	 * Builds an unattached patchwork: null when isNull, a factory copy by id when no simple state
	 * is held, otherwise a new SimplePatchwork.
	 */
	public PatchworkSprite create() {
		if (isNull)
			return null;
		if (simple==null)
			return PatchworkFactory.copy(id);
		return new SimplePatchwork(simple);
	}

	public PatchworkSprite setPatchwork(UpdatedObject obj, ID id) {
		return obj.setTimerById(id);
	}

	@Override
	public void apply(OnlineClientGameScreen screen, UpdatedObject obj, float delta) {
		if (isNull)
			obj.setTimer(null);
		else {
			PatchworkSprite patchwork = obj.getTimer();
			if (simple==null) {
				// An ordinary patchwork is replaced only when it is missing or its id differs, so
				// a matching one is reused.
				if (patchwork == null || !ID.equals(patchwork.getId(), id))
					patchwork = setPatchwork(obj, id);
			}else
				if (patchwork instanceof SimplePatchwork)
					((SimplePatchwork)patchwork).setSimple(simple);
				else obj.setTimer( patchwork = new SimplePatchwork(simple));

			apply(patchwork);
		}
	}

	@Override
	public boolean isDifferent(ManagedObject sprite) {
		PatchworkSprite patchwork = sprite.getTimer();
		if ((patchwork == null) != isNull)
			return true;
		if (isNull)
			return false;
		boolean isSimple = patchwork instanceof SimplePatchwork;
		// Ids are compared only for non-simple patchworks, while frame and frame index are
		// compared for both kinds.
		if ((!isSimple && !ID.equals(id, patchwork.getId()) ) || hAlign != patchwork.getFrame() || vAlign != patchwork.getFrameIndex())
			return true;

		if (isSimple) {
			if (simple==null)
				return true;
			return !simple.equals(((SimplePatchwork)patchwork).getSimple());
		}
		return false;
	}

	@Override
	public void update(ManagedObject sprite) {
		PatchworkSprite patchwork = sprite.getTimer();
		// The assignment records the null case and returns early, leaving id, simple and both
		// frame fields at their previous values.
		if (isNull = (patchwork == null))
			return;

		if (patchwork instanceof SimplePatchwork) {
			id = null;
			simple = ((SimplePatchwork)patchwork).getSimple();
		}else {
			id = patchwork.getId();
			simple = null;
		}

		hAlign = patchwork.getFrame();
		vAlign = patchwork.getFrameIndex();
	}

	public void apply(PatchworkSprite p) {
		if (p==null)
			return;
		p.setFrame(hAlign);
		p.setFrameIndex(vAlign);
	}

}
