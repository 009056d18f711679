/*
 * Lobby option that holds a starting seed as free text, starting as an empty string.
 */
package com.drasavo.endcycle.features.lobby.modes.properties;

import com.drasavo.endcycle.LobbyProperty;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import java.util.List;

@KeepClass
public class RandomSeedModeProperty extends LobbyProperty<String> {
	public RandomSeedModeProperty() {
		super("Starting Seed");
		setValue("");
	}

	@Override
	public List<String> getValues() {
		// Unlike the other mode properties here, it offers no list of choices.
		return null;
	}
}
