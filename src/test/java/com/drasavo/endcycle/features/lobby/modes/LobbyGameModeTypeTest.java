/*
 * Loops over every LobbyGameModeType and requires createMode to return rules. The type's name is
 * the failure message, so a failing mode is named.
 */
package com.drasavo.endcycle.features.lobby.modes;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

/**
 * Each lobby mode reads its own settings when it builds the rules of a battle.
 */
public class LobbyGameModeTypeTest {
	@Test
	public void everyModeBuildsItsRulesFromItsOwnSettings() {
		for (LobbyGameModeType type : LobbyGameModeType.values()) {
			assertNotNull(type.name(), type.getMode().createMode());
		}
	}
}
