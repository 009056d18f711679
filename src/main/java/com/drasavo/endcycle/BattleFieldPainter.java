/*
 * Adapts the lobby configuration panel to the Selector interface, so a LabelBuilder drawing
 * BattleFieldData passes the value and the builder to that panel.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.field.BattleFieldData;

public final class BattleFieldPainter implements Selector<BattleFieldData>
{
	private final LobbyConfigPanel target;

	public BattleFieldPainter(LobbyConfigPanel target)
	{
		this.target = target;
	}

	@Override
	public final void paint(BattleFieldData val, LabelBuilder label)
	{
		target.drawBattleField(val, label);
	}
}
