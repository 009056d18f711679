/*
 * Lobby option for the number of wins. The value is picked from one, two or three and starts at
 * one.
 */
package com.drasavo.endcycle.features.lobby.modes.properties;

import com.drasavo.endcycle.LobbyProperty;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import java.util.Arrays;
import java.util.List;

@KeepClass
public class WinsModeProperty extends LobbyProperty<Integer> {
	public static final List<Integer> WINS = Arrays.asList(1, 2, 3);

	public WinsModeProperty() {
		super("Wins");
		setValue(1);
	}

	@Override
	public List<Integer> getValues() {
		return WINS;
	}
}
