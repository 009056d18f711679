/*
 * Starts the game on a Robolectric GameHost the way Android does, runs a fixed number of frames,
 * and prints the name of the current screen each time it changes. Robolectric's log goes to the
 * console alongside that output.
 */
package com.drasavo.endcycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the game as Android starts it, on the Robolectric host, for ten seconds of game time and prints what it
 * shows: the screen each time it changes, and the log. Not a test (mvn test leaves it out); run it with
 * {@code mvn -B test -Dtest=LauncherRun -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun {
	/**
	 * The number of host frames the run advances.
	 */
	public static final int FRAMES = 600;

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		GameHost host = new GameHost();
		BaseScreen shown = BaseScreen.getCurrent();
		// Prints the screen the host constructor left current, or "no screen".
		System.out.println("created: " + (shown == null ? "no screen" : shown.getClass().getSimpleName()));
		for (int i = 0; i < FRAMES; i++) {
			host.frame();
			BaseScreen screen = BaseScreen.getCurrent();
			// Screens are compared by reference, so a line is printed only when a different screen
			// object becomes current.
			if (screen != shown) {
				shown = screen;
				System.out.println("frame " + i + ": " + (screen == null ? "no screen" : screen.getClass().getSimpleName()));
			}
		}
	}
}
