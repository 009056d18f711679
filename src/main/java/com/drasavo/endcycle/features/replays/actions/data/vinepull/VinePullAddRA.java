/*
 * Captures the construction inputs of a vine pusher when it is added, so replay can build an
 * equivalent one. It also attaches a misc info snapshot that tracks the pusher's triggered state
 * under the same id.
 */
package com.drasavo.endcycle.features.replays.actions.data.vinepull;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.VinePusher;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.AddRA;
import com.drasavo.endcycle.features.replays.actions.data.vinepull.info.VinePullMiscRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class VinePullAddRA extends AddRA<VinePusher> {

	public Long parent;
	public int x;
	public int y;
	public float visualX;
	public float visualY;
	public int panels;
	public float speed;
	public boolean inverted;

	public VinePullAddRA(ReplayRecorder recorder, VinePusher object) {
		super(recorder, object);
		// The owner is stored as a recorder id and turned back into an entity through the player
		// in create, where it is cast to BattleEntity.
		parent = recorder.getId(object.getOwner());
		x = object.getStartColumn();
		y = object.getRow();
		visualX = object.getOffsetX();
		visualY = object.getOffsetY();
		panels = object.getMaxCharge();
		speed = object.getChargeSpeed();
		inverted = object.isFacingLeft();
		addInfo(recorder, new VinePullMiscRA(id, object));
	}

	@Override
	public VinePusher create(ReplayPlayer player) {
		VinePusher vinePull = new VinePusher((BattleEntity) player.getObject(parent), x, y, visualX, visualY, panels,
				speed, inverted, null);
		// The rebuilt instance is marked suppressed right after construction, before it is handed
		// back to the player.
		vinePull.setSuppressed(true);
		return vinePull;
	}
}
