/*
 * Sets up a two-a-side lobby mode whose only setting is a win count. The battle mode it creates is
 * built from that count, and its four slots place two players on each party.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.lobby.modes.LobbyGameMode;
import com.drasavo.endcycle.features.lobby.modes.properties.WinsModeProperty;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.mode.data.WinAmountMode;

import java.util.Arrays;
import java.util.List;

/**
 * Lobby mode "2v2": two players a side, best of the chosen number of wins.
 */
public class DoublesMode extends LobbyGameMode
{
	public DoublesMode()
	{
		super(new WinsModeProperty());
	}

	@Override
	public BattleGameMode createMode()
	{
		// The win property is the first and only one passed to the superclass, so it is read at
		// index 0.
		WinsModeProperty wins = getProperty(0);
		return new WinAmountMode(wins.getValue());
	}

	@Override
	public List<Party> getSlots()
	{
		// The slot order is two friendly slots, then two enemy slots. Arrays.asList returns a
		// fixed-size list.
		return Arrays.asList(Party.FRIENDLY, Party.FRIENDLY, Party.ENEMY, Party.ENEMY);
	}
}
