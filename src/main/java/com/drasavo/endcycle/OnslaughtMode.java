/*
 * Ties the lobby's onslaught settings to a battle. The two mode properties are registered in a
 * fixed order, read back by position when the battle mode is built, and every lobby slot is on the
 * friendly party.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.lobby.modes.LobbyGameMode;
import com.drasavo.endcycle.features.lobby.modes.properties.OnslaughtDifficultyModeProperty;
import com.drasavo.endcycle.features.lobby.modes.properties.RandomSeedModeProperty;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.modes.onslaught.OnslaughtDifficulty;

import java.util.Arrays;
import java.util.List;

/**
 * Lobby mode for onslaught: the players stand together against waves of the chosen difficulty,
 * spawned from the chosen seed. Online runs keep no local records.
 */
public class OnslaughtMode extends LobbyGameMode
{
	public OnslaughtMode()
	{
		super(new OnslaughtDifficultyModeProperty(), new RandomSeedModeProperty());
	}

	@Override
	public BattleGameMode createMode()
	{
		// Indexes 0 and 1 follow the order of the constructor's arguments; reordering them there
		// changes what these lines read.
		OnslaughtDifficultyModeProperty difficulty = getProperty(0);
		RandomSeedModeProperty seed = getProperty(1);
		OnslaughtDifficulty value = difficulty.getValue();
		return new OnslaughtMode2(value, null, seed.getValue());
	}

	@Override
	public List<Party> getSlots()
	{
		// Four slots, all friendly, so no player slot is on an opposing side.
		return Arrays.asList(Party.FRIENDLY, Party.FRIENDLY, Party.FRIENDLY, Party.FRIENDLY);
	}
}
