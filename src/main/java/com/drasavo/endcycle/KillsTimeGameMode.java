/*
 * Lobby game mode built from a kills property and a time property. Battles are configured with
 * setRun(true), the mode is a WinAmountMode ending at the kills value, and the lobby offers eight
 * slots.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.battle.BattleData;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameMode;
import com.drasavo.endcycle.features.lobby.modes.properties.KillsModeProperty;
import com.drasavo.endcycle.features.lobby.modes.properties.TimeModeProperty;
import com.drasavo.endcycle.features.lobby.modes.properties.WinsModeProperty;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.mode.data.WinAmountMode;

import java.util.Arrays;
import java.util.List;

public class KillsTimeGameMode extends LobbyGameMode
{
	public KillsTimeGameMode()
	{
		super(new KillsModeProperty(), new TimeModeProperty());
	}

	@Override
	public void configure(final BattleData data)
	{
		data.setRun(true);
	}

	@Override
	public BattleGameMode createMode()
	{
		// Index 0 is the kills property given to the constructor: its points to win.
		KillsModeProperty winsTime = getProperty(0);
		return new WinAmountMode(winsTime.getValue());
	}

	@Override
	public List<Party> getSlots()
	{
		// Eight slots: the first four friendly, the last four enemy.
		return Arrays.asList(Party.FRIENDLY, Party.FRIENDLY, Party.FRIENDLY, Party.FRIENDLY, Party.ENEMY, Party.ENEMY, Party.ENEMY, Party.ENEMY);
	}
	
}
