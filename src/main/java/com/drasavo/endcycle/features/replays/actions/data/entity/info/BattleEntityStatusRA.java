/*
 * Snapshots an entity's ailment states as a list of AilmentHolderInfo and rebuilds them during
 * playback. update clears the list and refills it from the entity's current ailments, giving each
 * holder recorder::getId as a lookup. apply empties the target entity's ailments, then asks each
 * holder to apply itself, with player::getObject turning recorded Long ids back into ScreenElement
 * objects.
 */
package com.drasavo.endcycle.features.replays.actions.data.entity.info;

import com.drasavo.endcycle.features.online.model.battle.entity.status.AilmentHolderInfo;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.entity.EntityInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.AilmentState;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.ScreenElement;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.java.Function;

import java.util.ArrayList;
import java.util.List;

public class BattleEntityStatusRA extends EntityInfoRA {
	/**
	 * Reused across updates; equality compares list contents, so it relies on
	 * AilmentHolderInfo.equals.
	 */
	public List<AilmentHolderInfo> holders = new ArrayList<>();

	public BattleEntityStatusRA() {
	}

	public BattleEntityStatusRA(long id, BattleEntity object) {
		super(id, object);
	}

	public boolean canEqual(Object o) {
		return o instanceof BattleEntityStatusRA;
	}

	@Override public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof BattleEntityStatusRA))
			return false;
		BattleEntityStatusRA other = (BattleEntityStatusRA) o;
		if (!other.canEqual(this))
			return false;
		return holders == null ? other.holders == null : holders.equals(other.holders);
	}

	@Override public int hashCode() {
		return 59 + (holders == null ? 43 : holders.hashCode());
	}

	@Override public EntityInfoRA createNext() {
		return new BattleEntityStatusRA(id, object);
	}

	@Override public void update(ReplayRecorder recorder) {
		// Clearing first means ailments that ended since the last update do not stay in the
		// snapshot.
		holders.clear();
		for (AilmentState objectState : object.getAilments().getAll()) {
			holders.add(new AilmentHolderInfo(objectState, recorder::getId));
		}
	}

	@Override public void apply(ReplayPlayer player, BattleEntity cObject) {
		// The target starts from an empty ailment set, so ailments missing from the snapshot are
		// dropped; an empty holder list leaves the entity with none.
		cObject.getAilments().clear();

		Function<Long, ScreenElement> function = player::getObject;
		for (AilmentHolderInfo holder : holders) {
			holder.apply(function, cObject);
		}
	}
}
