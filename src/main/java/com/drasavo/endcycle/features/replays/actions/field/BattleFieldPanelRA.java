/*
 * Tracks the state of one battlefield panel during recording as a chain of snapshots and restores
 * it on replay. setupNext links a fresh successor that reads the live panel, and it freezes the
 * current effect info on this snapshot. diff refreshes the successor and, when it differs, readies
 * that successor's own successor and returns it as the change to record. execute looks the panel
 * up by its stored coordinates and writes back the type, takeover value, party with linked panel,
 * and effect info.
 */
package com.drasavo.endcycle.features.replays.actions.field;

import com.drasavo.endcycle.BattleFieldPanel;
import com.drasavo.endcycle.features.online.model.battle.field.FieldTypeInfo;
import com.drasavo.endcycle.features.online.model.battle.field.FieldTypeInfoFactory;
import com.drasavo.endcycle.features.replays.ReplayAction;
import com.drasavo.endcycle.features.replays.ReplayPlayer;
import com.drasavo.endcycle.features.replays.recorder.ReplayRecorder;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.field.PanelType;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class BattleFieldPanelRA implements ReplayAction {

	public transient BattleFieldPanel panel;
	public transient BattleFieldPanelRA next;

	@SuppressWarnings("unused")
	public PanelType panelType;
	@SuppressWarnings("unused")
	public Party party;
	@SuppressWarnings("unused")
	public float revert;
	@SuppressWarnings("unused")
	public int x;
	@SuppressWarnings("unused")
	public int y;
	@SuppressWarnings("unused")
	public int xConnected;
	@SuppressWarnings("unused")
	public int yConnected;
	@SuppressWarnings("unused")
	public FieldTypeInfo<?> typeInfo;

	public BattleFieldPanelRA(BattleFieldPanel panel) {
		this.panel = panel;
	}

	@Override
	public ReplayAction diff(ReplayRecorder recorder) {
		next.update(recorder);
		// Field equality leaves out typeInfo, so effect changes are caught separately by comparing
		// the stored info against the panel's current effect.
		if (!next.equals(this) || FieldTypeInfoFactory.isDifferent(typeInfo, panel.getEffect())) {
			// The returned successor becomes the new baseline, so it needs its own successor and
			// frozen effect info before diff is called on it.
			next.setupNext(recorder);
			return next;
		}
		return null;
	}

	public void setupNext(ReplayRecorder recorder) {
		next = new BattleFieldPanelRA(panel);
		next.update(recorder);
		typeInfo = FieldTypeInfoFactory.getInfo(panel.getEffect());
	}

	public void update(ReplayRecorder recorder) {
		x = panel.getColumn();
		y = panel.getRow();
		panelType = panel.getType();
		party = panel.getParty();
		revert = panel.getTakeOverBar().getVal();
		if (panel.getLinkedPanel() == null) {
			// A missing linked panel is stored as -1 for both coordinates.
			xConnected = yConnected = -1;
			return;
		}
		xConnected = panel.getLinkedPanel().getColumn();
		yConnected = panel.getLinkedPanel().getRow();
	}

	@Override
	public void execute(ReplayPlayer player) {
		BattleFieldPanel object = player.getBattle().getField().getPanel(x, y);
		object.setType(panelType);
		object.getTakeOverBar().setVal(revert);
		object.takeOver(party, object.getField().getPanel(xConnected, yConnected));
		FieldTypeInfoFactory.apply(typeInfo, object.getEffect());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || BattleFieldPanelRA.class != obj.getClass()) {
			return false;
		}
		BattleFieldPanelRA other = (BattleFieldPanelRA) obj;
		return panelType == other.panelType && party == other.party
				&& Float.floatToIntBits(revert) == Float.floatToIntBits(other.revert) && x == other.x
				&& xConnected == other.xConnected && y == other.y && yConnected == other.yConnected;
	}

}
