/*
 * Records a heal event as a target id, an amount and a display flag, and replays it by healing the
 * entity again.
 */
package com.drasavo.endcycle.features.replays.actions.old;

import com.drasavo.endcycle.BattleEntity;
import com.drasavo.endcycle.GameEvent;
import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class EntityHealOldRA implements ReplayAction {

	public Long entity;
	public int amount;
	public boolean display;

	public EntityHealOldRA(ReplayRecorder recorder, GameEvent event) {
		entity = recorder.getId(event.getTrigger());
		// The event arguments must be an Integer at index 0 and a Boolean at index 1; other types
		// fail these casts.
		amount = (int) event.getArgument(0);
		display = (boolean) event.getArgument(1);
	}

	@Override
	public void execute(ReplayPlayer player) {
		BattleEntity battleEntity = (BattleEntity) player.getObject(entity);
		if (battleEntity != null) {
			battleEntity.applyHeal(amount, display);
		}
	}

}
