/*
 * Records which timer (PatchworkSprite) a sprite carries and where it stands, then rebuilds that
 * timer during playback. A SimplePatchwork is stored by its DrawableState in simple, and any other
 * timer by its ID in patchwork, so after an update at most one of the two is non-null. hAlign and
 * vAlign hold the timer's getFrame and getFrameIndex. apply removes the timer when both are null,
 * installs a new SimplePatchwork, or installs the timer by id only when the current one differs,
 * and then sets both frame values.
 */
package com.drasavo.endcycle.features.replays.actions.data.gameobject.info;

import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.ObjectInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.SpriteEntity;
import com.drasavo.endcycle.PatchworkSprite;
import com.drasavo.endcycle.SimplePatchwork;
import com.drasavo.endcycle.utils.ID;

public class ObjectPatchworkRA extends ObjectInfoRA {
	public ObjectPatchworkRA() {
	}

	public ObjectPatchworkRA(long id, SpriteEntity object) {
		super(id, object);
	}

	public ID patchwork;
	public DrawableState simple;
	/**
	 * hAlign holds getFrame() and vAlign holds getFrameIndex(); they are only written when a timer
	 * exists.
	 */
	public int hAlign, vAlign;

	public boolean canEqual(Object o) {
		return o instanceof ObjectPatchworkRA;
	}

	@Override public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ObjectPatchworkRA))
			return false;
		ObjectPatchworkRA other = (ObjectPatchworkRA) o;
		if (!other.canEqual(this))
			return false;
		if (patchwork == null ? other.patchwork != null : !patchwork.equals(other.patchwork))
			return false;
		if (simple == null ? other.simple != null : !simple.equals(other.simple))
			return false;
		if (hAlign != other.hAlign)
			return false;
		return vAlign == other.vAlign;
	}

	@Override public int hashCode() {
		int result = 59 + (patchwork == null ? 43 : patchwork.hashCode());
		result = result * 59 + (simple == null ? 43 : simple.hashCode());
		result = result * 59 + hAlign;
		return result * 59 + vAlign;
	}

	@Override public ObjectInfoRA createNext() {
		return new ObjectPatchworkRA(id, object);
	}

	/**
	 * Installs the timer looked up by the recorded patchwork ID and returns what setTimerById
	 * returns; apply calls it only when patchwork is non-null.
	 */
	public PatchworkSprite setPatchwork(SpriteEntity object) {
		return object.setTimerById(patchwork);
	}

	@Override public void update(ReplayRecorder recorder) {
		PatchworkSprite timer = object.getTimer();
		// With no timer both references are cleared, so apply will remove the target's timer.
		if (timer == null) {
			patchwork = null;
			simple = null;
		}
		else {
			// The SimplePatchwork case comes first, so such timers are recorded by their drawable
			// state and not by getId.
			if (timer instanceof SimplePatchwork) {
				patchwork = null;
				simple = ((SimplePatchwork) timer).getSimple();
			}
			else {
				patchwork = timer.getId();
				simple = null;
			}
			hAlign = timer.getFrame();
			vAlign = timer.getFrameIndex();
		}
	}

	@Override public void apply(ReplayPlayer player, SpriteEntity cObject) {
		if (patchwork == null && simple == null) {
			cObject.setTimer((PatchworkSprite) null);
		}
		else {
			PatchworkSprite patchworkSprite = cObject.getTimer();
			// simple takes priority, and a new SimplePatchwork is installed on every apply with no
			// check for reuse.
			if (simple != null) {
				patchworkSprite = cObject.setTimer(new SimplePatchwork(simple));
			}
			else if (patchworkSprite == null || !patchwork.equals(patchworkSprite.getId())) {
				patchworkSprite = setPatchwork(cObject);
			}

			// The frame values go to whichever timer ended up installed, whether new or reused.
			patchworkSprite.setFrame(hAlign);
			patchworkSprite.setFrameIndex(vAlign);
		}
	}
}
