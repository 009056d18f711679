/*
 * Drives InputManager's static listener stack and key mapper without a running application by
 * putting reflection proxies in the Gdx globals. A recording listener stores what it read from
 * each event. The tests cover three things: key events reach only the newest listener when it
 * consumes them and are seen as the KeyCodes they are bound to, bindings survive a save and load
 * through files in a temporary directory, and touch coordinates are flipped to count from the
 * bottom.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.drasavo.endcycle.engine.input.InputType;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.input.KeyCodeCategory;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;

import static org.junit.Assert.*;

public class InputManagerTest {

	/** Records what the listener read from the shared event while it was being dispatched. */
	static class Listener implements InputListener {
		/**
		 * Both trigger methods return this, and a true return stops the event from reaching
		 * listeners added earlier, which the first test relies on.
		 */
		final boolean consume;
		boolean select, cancel, tap, down;
		KeyCode battleKey;
		int touches, x, y;

		Listener(boolean consume) {
			this.consume = consume;
		}

		@Override
		public boolean triggerButton(InputEvent event) {
			select = event.isPressed() && event.matchesKey(KeyCode.MENU_SELECT);
			cancel = event.matchesKey(KeyCode.MENU_CANCEL);
			battleKey = event.keyForCategory(KeyCodeCategory.BATTLE);
			return consume;
		}

		@Override
		public boolean triggerTouch(TouchEvent event) {
			touches++;
			down = event.isTouchDown();
			tap = event.isTap();
			x = event.x;
			y = event.y;
			return consume;
		}
	}

	/** An implementation of the interface whose methods answer the given value or their type's default. */
	@SuppressWarnings("unchecked")
	static <T> T stub(Class<T> type, String method, Object answer) {
		// Each call is answered by name. The given method returns the answer, or its own first
		// argument if the answer is null. equals and hashCode use identity, so the proxy behaves
		// in sets and maps. Anything else gets the default of its return type.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
			if (m.getName().equals(method)) return answer != null ? answer : args[0];
			if (m.getName().equals("equals")) return p == args[0];
			if (m.getName().equals("hashCode")) return System.identityHashCode(p);
			Class<?> r = m.getReturnType();
			// Only boolean, int and float get zero-like defaults, and every other return type,
			// objects included, gets null.
			return r == boolean.class ? (Object) false : r == int.class ? (Object) 0 : r == float.class ? (Object) 0f : null;
		});
	}

	@Before
	public void setUp() {
		// Gdx.graphics reports a height of 100, which touch handling uses to flip y. Gdx.input
		// answers every call with a default.
		Gdx.app = stub(Application.class, "getType", Application.ApplicationType.HeadlessDesktop);
		Gdx.input = stub(Input.class, null, null);
		Gdx.graphics = stub(Graphics.class, "getHeight", 100);
		// InputManager keeps its listeners and mapper in static fields, so each test starts from
		// empty lists and the default bindings.
		InputManager.allListeners.clear();
		InputManager.activeListeners.clear();
		InputManager.inputMapper.reset();
	}

	@Test
	public void keyEventReachesTheNewestListenerAsTheKeyItIsBoundTo() {
		Listener below = new Listener(true), top = new Listener(true);
		InputManager.addListener(below);
		InputManager.addListener(top);
		InputEvent space = new InputEvent(Input.Keys.SPACE, InputType.PRESSED);

		// With both listeners consuming, only top, the last one added, sees the event. SPACE is
		// read as MENU_SELECT, and in the BATTLE category as BATTLE_ROLE_RIGHT.
		InputManager.dispatchButton(space);
		assertTrue(top.select);
		assertFalse(top.cancel);
		assertEquals(KeyCode.BATTLE_ROLE_RIGHT, top.battleKey);
		assertNull("consumed by the top listener", below.battleKey);

		// Remapping as ControllerMappingPrompt does: A now selects too, and toggling again unbinds it.
		InputManager.inputMapper.toggleBinding(KeyCode.MENU_SELECT, Input.Keys.A);
		InputManager.dispatchButton(new InputEvent(Input.Keys.A, InputType.PRESSED));
		assertTrue(top.select);
		// After the second toggle A matches nothing, and top.select is overwritten with false on
		// the next dispatch.
		InputManager.inputMapper.toggleBinding(KeyCode.MENU_SELECT, Input.Keys.A);
		InputManager.dispatchButton(new InputEvent(Input.Keys.A, InputType.PRESSED));
		assertFalse(top.select);
	}

	@Test
	public void savedBindingsComeBackOnLoadAndResetRestoresTheDefaults() throws Exception {
		java.io.File dir = java.nio.file.Files.createTempDirectory("controls").toFile();
		// Every Files method maps its first argument, a path, to a file of that name inside the
		// temporary directory, so save and load touch only that directory.
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[]{Files.class},
				(p, m, args) -> new FileHandle(new java.io.File(dir, (String) args[0])));
		// The default mapper is a DefaultInputSource, which is the type that offers save, load and
		// getKeyIndices.
		DefaultInputSource keyboard = (DefaultInputSource) InputManager.inputMapper;

		keyboard.toggleBinding(KeyCode.MENU_CANCEL, Input.Keys.Q);
		keyboard.save();
		keyboard.reset();
		assertFalse(keyboard.matches(KeyCode.MENU_CANCEL, Input.Keys.Q));
		keyboard.load();
		// The loaded list keeps the default key first and Q after it, in the order the keys were
		// bound.
		assertEquals(java.util.Arrays.asList(131, Input.Keys.Q), keyboard.getKeyIndices(KeyCode.MENU_CANCEL));
	}

	@Test
	public void touchReachesListenersInScreenCoordinatesAndReleasesNearTheDownPointAreTaps() {
		Listener listener = new Listener(false);
		InputManager.addListener(listener);
		// Every RenderSurface call returns its first argument, so screen coordinates pass to the
		// listener unchanged.
		RenderSurface surface = (RenderSurface) Proxy.newProxyInstance(RenderSurface.class.getClassLoader(),
				new Class<?>[]{RenderSurface.class}, (p, m, args) -> args[0]);
		InputManager manager = new InputManager(surface);

		// y is flipped against the height of 100, so 10 becomes 100 - 10 = 90.
		manager.touchDown(30, 10, 0, 0);
		assertTrue(listener.down);
		assertEquals(30, listener.x);
		assertEquals("y counts from the bottom", 90, listener.y);

		// Released 2 px right and 1 px down from where it went down, which is close enough to
		// count as a tap.
		manager.touchUp(32, 11, 0, 0);
		assertTrue(listener.tap);
		manager.touchDown(30, 10, 0, 0);
		// Released 30 px away, which is too far for a tap. The count of 4 is two downs plus two
		// ups, because the listener does not consume.
		manager.touchUp(60, 10, 0, 0);
		assertFalse(listener.tap);
		assertEquals(4, listener.touches);
	}
}
