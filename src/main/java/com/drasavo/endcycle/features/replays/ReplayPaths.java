/*
 * Builds storage paths for replays under Replays/, with separate Saved and Auto folders.
 */
package com.drasavo.endcycle.features.replays;

import com.drasavo.endcycle.ReplayTimestamps;

public class ReplayPaths
{
	public static final String PATH           = "Replays/";
	public static final String SAVED_PATH     = PATH + "Saved/";
	public static final String AUTO_PATH      = PATH + "Auto/";
	public static final String EXTENSION      = "replay";

	public static String getAutoReplayPath()
	{
		// An automatic save is named "Replay " plus a ReplayTimestamps value and ".replay", inside
		// Replays/Auto/.
		return AUTO_PATH + "Replay " + ReplayTimestamps.now() + '.' + EXTENSION;
	}
}
