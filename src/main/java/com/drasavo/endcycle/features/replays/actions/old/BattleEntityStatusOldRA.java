/*
 * Snapshots every ailment on an entity and, on replay, replaces the entity's ailments with rebuilt
 * copies.
 */
package com.drasavo.endcycle.features.replays.actions.old;

import com.drasavo.endcycle.AilmentState;
import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.ScreenElement;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.actions.data.entity.EntityInfoRA;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.utils.java.Function;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class BattleEntityStatusOldRA extends EntityInfoRA {

	public List<AilmentHolderOldInfo> holders = new ArrayList<>();

	public BattleEntityStatusOldRA(long id, BattleEntity object) {
		super(id, object);
	}

	@Override
	public void update(ReplayRecorder recorder) {
		// The list is rebuilt from scratch on each update, so it mirrors the live ailments in
		// their iteration order.
		holders.clear();
		for (AilmentState holder : object.getAilments().getAll()) {
			holders.add(new AilmentHolderOldInfo(holder, recorder::getId));
		}
	}

	@Override
	public void apply(ReplayPlayer player, BattleEntity object) {
		// Clearing first keeps ailments absent from the snapshot from surviving replay. Since
		// holder equality skips timer and state intensity, two snapshots that differ only there
		// compare equal.
		object.getAilments().clear();
		Function<Long, ScreenElement> function = player::getObject;
		for (AilmentHolderOldInfo found : holders) {
			found.apply(function, object);
		}
	}

	@Override
	public EntityInfoRA createNext() {
		return new BattleEntityStatusOldRA(id, object);
	}

}
