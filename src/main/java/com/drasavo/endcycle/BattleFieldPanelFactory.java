/*
 * Builds battle field grid panels: the base grid gets the field data, and each non-null panel
 * entry becomes a BattleFieldPanel2 tied to this grid, its column and its row.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.field.BattleFieldData;
import com.drasavo.endcycle.features.battle.field.FieldPanelData;

public class BattleFieldPanelFactory extends BattlePanelGrid
{
	public BattleFieldPanelFactory(BattleFieldData field)
	{
		super(field);
	}

	@Override
	public BattleFieldPanel createPanel(FieldPanelData panelData, int column, int row)
	{
		return panelData == null ? null : new BattleFieldPanel2(this, column, row, panelData);
	}
}
