/*
 * Records which field layout a battle uses and, on replay, rebuilds the battle field from the map
 * stored under that id. While recording, it also seeds a panel snapshot for every non-null grid
 * cell and hands each snapshot to the recorder.
 */
package com.drasavo.endcycle.features.replays.actions.field;

import com.drasavo.endcycle.BattleFieldPanel;
import com.drasavo.endcycle.BattleMapRepository;
import com.drasavo.endcycle.BattlePanelGrid;
import com.drasavo.endcycle.BattleFieldPanelFactory;
import com.drasavo.endcycle.GameEvent;
import com.drasavo.endcycle.features.battle.field.BattleFieldData;
import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.utils.ID;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class FieldSetRA implements ReplayAction {

	public ID dataID;

	public FieldSetRA(ReplayRecorder recorder, GameEvent event) {
		this(recorder, (BattlePanelGrid) event.getTrigger());
	}

	public FieldSetRA(ReplayRecorder recorder, BattlePanelGrid panels) {
		dataID = panels.getFieldData().getId();
		for (int x = 0; x < panels.getWidth(); x++) {
			for (int y = 0; y < panels.getHeight(); y++) {
				BattleFieldPanel object = panels.getPanel(x, y);
				if (object != null) {
					BattleFieldPanelRA panelRA = new BattleFieldPanelRA(object);
					// setupNext gives the snapshot its successor and effect info, and update then
					// fills its own fields. The snapshot therefore serves both as the first
					// recorded state and as the baseline for later diffs.
					panelRA.setupNext(recorder);
					panelRA.update(recorder);
					recorder.addDiff(panelRA);
				}
			}
		}
	}

	@Override
	public void execute(ReplayPlayer player) {
		BattleFieldData mapData = BattleMapRepository.findMap(dataID);
		player.getBattle().setField(new BattleFieldPanelFactory(mapData));
	}

}
