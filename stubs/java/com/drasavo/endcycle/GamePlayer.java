/*
 * Stand-in for the Player of Google Play Games services: the signed-in player's id and display name.
 */
package com.drasavo.endcycle;

public final class GamePlayer {
	public final String id;
	public final String displayName;

	public GamePlayer(String id, String displayName) {
		this.id = id;
		this.displayName = displayName;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}
}
