/*
 * Lobby option for the points needed to win. The value is picked from ten, fifteen or twenty, and
 * the constructor starts it at ten.
 */
package com.drasavo.endcycle.features.lobby.modes.properties;

import com.drasavo.endcycle.LobbyProperty;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import java.util.Arrays;
import java.util.List;

@KeepClass
public class KillsModeProperty extends LobbyProperty<Integer> {
	public static final List<Integer> DEFEATS = Arrays.asList(
		10, 15, 20
	);

	public KillsModeProperty() {
		super("Points to win");
		setValue(10);
	}

	@Override
	public List<Integer> getValues() {
		return DEFEATS;
	}
}
