/*
 * Boots the whole game in a Robolectric GameHost and feeds keys through the libGDX Android input,
 * the way a phone keyboard would. It checks that the launcher reaches PostLogoScreen and that two
 * key presses then lead to a MenuScreen.
 */
package com.drasavo.endcycle;

import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void theLauncherBootsToTheHubWhereAKeyOpensAMode() throws Exception {
		GameHost host = new GameHost();
		frames(host, PostLogoScreen.class);

		// "Press start", then select on the first mode (Campaign), as a phone's keyboard delivers them.
		press(host, KeyEvent.KEYCODE_SPACE);
		press(host, KeyEvent.KEYCODE_SPACE);
		frames(host, MenuScreen.class);
	}

	/**
	 * Runs host frames until the current screen is of the given class, at most 600. On failure it
	 * names the screen that showed instead.
	 */
	static void frames(GameHost host, Class<? extends BaseScreen> screen) throws Exception {
		for (int i = 0; i < 600 && !screen.isInstance(BaseScreen.getCurrent()); i++) {
			host.frame();
		}
		assertTrue(screen.getSimpleName() + " shows, not " + BaseScreen.getCurrent(), screen.isInstance(BaseScreen.getCurrent()));
	}

	/**
	 * Sends the key down and then up through AndroidInput.onKey, with one frame after each, so the
	 * game sees the press and the release on separate frames.
	 */
	static void press(GameHost host, int keyCode) throws Exception {
		AndroidInput input = host.activity.getInput();
		input.onKey(host.graphics.getView(), keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		host.frame();
		input.onKey(host.graphics.getView(), keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		host.frame();
	}
}
