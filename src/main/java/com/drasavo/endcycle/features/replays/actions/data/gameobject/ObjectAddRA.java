/*
 * Records the creation of a sprite entity along with twelve info records, each tracking one aspect
 * of it. The recording constructor runs the AddRA constructor and then registers the infos with
 * the recorder, all sharing the id inherited from AddRA. During playback create supplies a blank
 * SpriteEntity, and the state of the sprite is set by the apply methods of these
 * SpriteEntity-typed infos.
 */
package com.drasavo.endcycle.features.replays.actions.data.gameobject;

import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectFlipRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectLayerRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectMaskRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectNameRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectOffsetRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPatchworkRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPatchworkStateRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectPositionRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectScaleRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectShaderRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectTintRA;
import com.drasavo.endcycle.features.replays.actions.data.gameobject.info.ObjectTintShiftRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.SpriteEntity;

public class ObjectAddRA extends AddRA<SpriteEntity> {
	/**
	 * Leaves the record empty; only the recording constructor registers infos.
	 */
	public ObjectAddRA() {
	}

	public ObjectAddRA(ReplayRecorder recorder, SpriteEntity object) {
		// The base constructor has to run before the infos are built, because each info receives
		// the inherited id.
		super(recorder, object);
		addInfo(recorder, new ObjectFlipRA(id, object));
		addInfo(recorder, new ObjectLayerRA(id, object));
		addInfo(recorder, new ObjectNameRA(id, object));
		addInfo(recorder, new ObjectOffsetRA(id, object));
		// ObjectPatchworkRA comes before ObjectPatchworkStateRA, because the latter's apply does
		// nothing when the sprite has no timer, and the former's apply is what installs one.
		addInfo(recorder, new ObjectPatchworkRA(id, object));
		addInfo(recorder, new ObjectPatchworkStateRA(id, object));
		addInfo(recorder, new ObjectPositionRA(id, object));
		addInfo(recorder, new ObjectScaleRA(id, object));
		addInfo(recorder, new ObjectShaderRA(id, object));
		addInfo(recorder, new ObjectTintRA(id, object));
		addInfo(recorder, new ObjectTintShiftRA(id, object));
		addInfo(recorder, new ObjectMaskRA(id, object));
	}

	/**
	 * Returns a plain sprite with default state and ignores the player.
	 */
	@Override public SpriteEntity create(ReplayPlayer player) {
		return new SpriteEntity();
	}
}
