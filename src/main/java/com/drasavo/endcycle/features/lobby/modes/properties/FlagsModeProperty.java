/*
 * Lobby option for the points needed to win. The value is picked from the fixed list one through
 * five, and the constructor selects one as its starting value.
 */
package com.drasavo.endcycle.features.lobby.modes.properties;

import com.drasavo.endcycle.LobbyProperty;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import java.util.Arrays;
import java.util.List;

@KeepClass
public class FlagsModeProperty extends LobbyProperty<Integer> {
	public static final List<Integer> FLAGS = Arrays.asList(
		1, 2, 3, 4, 5
	);

	public FlagsModeProperty() {
		super("Points to win");
		setValue(1);
	}

	@Override
	public List<Integer> getValues() {
		return FLAGS;
	}
}
