/*
 * Static no-op defaults for screen elements: the void hooks do nothing, and the queries return
 * zero, null or false. Elements delegate the lifecycle calls they don't need to handle to these
 * methods.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;

/**
 * Default behaviour for {@link ScreenElement} methods
 */
public final class NotificationHooks {

	public static void dispose(ScreenElement notice) {
	}

	public static void resize(ScreenElement notice, Input.Orientation orientation, int width, int height) {
	}

	public static void hide(ScreenElement notice, BaseScreen cause) {
	}

	public static void draw(ScreenElement notice, DrawBatch batch, float offsetX, float offsetY) {
	}

	public static float getComparisonKey(ScreenElement notice) {
		return 0f;
	}

	public static void init(ScreenElement notice, BaseScreen parent) {
	}

	public static byte getLayer(ScreenElement notice) {
		return 0;
	}

	public static void show(ScreenElement notice, BaseScreen cause) {
	}

	public static String getName(ScreenElement notice) {
		// Elements relying on this default report a null name.
		return null;
	}

	public static boolean isHidden(ScreenElement notice) {
		return false;
	}

	public static boolean isPersistent(ScreenElement notice) {
		return false;
	}

}
