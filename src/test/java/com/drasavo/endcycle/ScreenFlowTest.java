/*
 * Checks how key presses, screen switches and menu setup flow through BaseScreen and InputManager
 * without a display. setUp fills Gdx.app, Gdx.input and Gdx.graphics with proxies built by stub.
 * It also empties the static listener lists and the input mapper, so no listener from another test
 * is left behind. press sends a PRESSED event straight into InputManager.dispatchButton. Screen
 * and Menu only count the hooks the engine calls on them, and the tests read those counts after
 * driving updates frame by frame.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.input.InputType;
import com.drasavo.endcycle.engine.screens.faders.FadeType;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.*;

public class ScreenFlowTest {

	/** Counts the keys that reach it and its prepare and leave hooks. */
	static class Screen extends BaseScreen {
		int keys, prepared, left;

		/**
		 * Returns true for every event, so nothing past this screen sees a key; keys counts only
		 * what the window above it did not take.
		 */
		@Override
		public boolean triggerButton(InputEvent event) {
			keys++;
			return true;
		}

		@Override
		public void onDispose() {
			prepared++;
		}

		@Override
		public void onShown() {
			left++;
		}
	}

	/**
	 * Builds one button in clearPanel and pins it, counting builds and presses, so a test can see
	 * how often the panel is built and whether the pinned button gets focus.
	 */
	static class Menu extends MenuScreen3 {
		int builds, presses;
		Button button;

		Menu() {
			super("Test", Color.GRAY);
		}

		@Override
		public void clearPanel(LayoutContainer panel) {
			builds++;
			button = panel.addChild(new Button("A").setAction(() -> presses++));
			panel.setPinned(button);
		}
	}

	/**
	 * Builds a proxy of the interface. Any method whose return type accepts answer gets answer;
	 * every other method gets false, 0, 0L, 0f or null by its return type. With a null answer
	 * every call gets the default, since isInstance(null) is false.
	 */
	@SuppressWarnings("unchecked")
	static <T> T stub(Class<T> type, Object answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
			if (m.getReturnType().isInstance(answer)) return answer;
			Class<?> r = m.getReturnType();
			return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : r == float.class ? (Object) 0f : null;
		});
	}

	static void press(int key) {
		InputManager.dispatchButton(new InputEvent(key, InputType.PRESSED));
	}

	@Before
	public void setUp() {
		// HeadlessDesktop is returned by getType and by any other method whose return type accepts
		// it.
		Gdx.app = stub(Application.class, Application.ApplicationType.HeadlessDesktop);
		Gdx.input = stub(Input.class, null);
		Gdx.graphics = stub(Graphics.class, null);
		// The listener lists and the mapper are static, so without clearing them a screen
		// activated in an earlier test would still receive keys.
		InputManager.allListeners.clear();
		InputManager.activeListeners.clear();
		InputManager.inputMapper.reset();
	}

	@Test
	public void keyReachesTheWindowBeforeTheScreenUnderItUntilTheWindowCloses() {
		Screen screen = new Screen();
		InputManager.activateListener(screen);
		int[] presses = {0};
		BaseWindow window = new BaseWindow();
		window.setFocus(window.addElement(new Button("OK").setAction(() -> presses[0]++)));
		screen.addObject(window);

		// The window was added above the active screen, so SPACE reaches its focused button first.
		press(Input.Keys.SPACE);
		assertEquals("select reaches the focused button", 1, presses[0]);
		press(131); // the desktop cancel key DefaultKeyBindings binds (Keys.F1 in libGDX 1.9.13)
		assertEquals(0, screen.keys);

		// Ten updates of 0.1 give the window one second to close and slide out before it is looked
		// up.
		for (int i = 0; i < 10; i++) {
			screen.update(0.1f);
		}
		assertNull("closed and slid out", screen.findObject(BaseWindow.class));
		press(Input.Keys.SPACE);
		assertEquals(1, presses[0]);
		assertEquals(1, screen.keys);
	}

	@Test
	public void switchToFadesToTheTargetPreparingItOnceAndLeavingTheSource() {
		// A 416 by 234 ScreenMetrics whose platform hooks return null or do nothing; with the
		// surface set to a proxy, setScreen can run without a renderer.
		ScreenMetrics game = new ScreenMetrics(416, 234, false) {
			public RenderSurface createSurface(DrawBatch batch) { return null; }
			public AssetLoader createFilePicker() { return null; }
			public Button createSignInButton() { return null; }
			public void requestPurchase() { }
			public boolean hasNoPurchase() { return true; }
		};
		game.surface = stub(RenderSurface.class, null);
		Screen from = new Screen(), to = new Screen();
		game.setScreen(from);

		from.switchTo(to, FadeType.FADE_TO_BLACK);
		// switchTo does not replace the screen at once: a FadeTransition is current while the fade
		// runs, and to's parent is set to from.
		assertTrue(game.getScreen() instanceof FadeTransition);
		assertSame(from, to.getParent());
		// At most 100 updates of 0.05, five seconds in all, stopping as soon as the target is
		// current.
		for (int i = 0; i < 100 && game.getScreen() != to; i++) {
			game.getScreen().update(0.05f);
		}
		assertSame(to, game.getScreen());
		assertEquals(1, to.prepared);
		assertEquals(1, from.left);
	}

	@Test
	public void menuScreenBuildsItsPanelOnceShowsItAndFocusesThePinnedElement() {
		Menu menu = new Menu();
		// Calling onDispose twice must still build the panel only once through clearPanel.
		menu.onDispose();
		menu.onDispose();
		assertEquals(1, menu.builds);
		assertTrue(menu.getObjects().contains(menu.getPanel(), true));
		assertSame(menu.getMenu(), menu.findObject(Layout.class));

		// No listener was activated by hand here, so SPACE reaching the button shows that show
		// both focused the pinned element and registered the menu for input.
		menu.show();
		assertTrue(menu.button.isFocused());
		press(Input.Keys.SPACE);
		assertEquals(1, menu.presses);
	}
}
