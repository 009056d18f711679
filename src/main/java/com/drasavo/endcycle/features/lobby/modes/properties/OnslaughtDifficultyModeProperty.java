/*
 * Lobby option for onslaught difficulty. It offers every OnslaughtDifficulty constant in
 * declaration order and starts at NORMAL.
 */
package com.drasavo.endcycle.features.lobby.modes.properties;

import com.drasavo.endcycle.LabelBuilder;
import com.drasavo.endcycle.LobbyProperty;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.screens.modes.onslaught.OnslaughtDifficulty;

import java.util.Arrays;
import java.util.List;

@KeepClass
public class OnslaughtDifficultyModeProperty extends LobbyProperty<OnslaughtDifficulty> {
	/**
	 * Built once from values(), so a constant added to the enum appears in this list with no other
	 * change.
	 */
	public static final List<OnslaughtDifficulty> DIFFICULTIES = Arrays.asList(OnslaughtDifficulty.values());

	public OnslaughtDifficultyModeProperty() {
		super("Difficulty");
		setValue(OnslaughtDifficulty.NORMAL);
	}

	@Override
	public List<OnslaughtDifficulty> getValues() {
		return DIFFICULTIES;
	}

	@Override
	public void paint(OnslaughtDifficulty value, LabelBuilder params) {
		// The label is the constant's name(), so renaming a constant also changes the text shown.
		params.centerAndReset().draw(value.name());
	}
}
