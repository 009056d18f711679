package com.drasavo.endcycle;

import com.badlogic.gdx.Input;

/**
 * Default behaviour for {@link NoticeLayer} methods
 */
public final class NotificationHooks {

	public static void dispose(NoticeLayer notice) {
	}

	public static void resize(NoticeLayer notice, Input.Orientation orientation, int width, int height) {
	}

	public static void hide(NoticeLayer notice, BaseScreen cause) {
	}

	public static void draw(NoticeLayer notice, DrawBatch batch, float offsetX, float offsetY) {
	}

	/**
	 * Zero makes every notice compare equal, so ordering does not depend on this key.
	 */
	public static float getComparisonKey(NoticeLayer notice) {
		return 0f;
	}

	public static void init(NoticeLayer notice, BaseScreen parent) {
	}

	public static byte getLayer(NoticeLayer notice) {
		return 0;
	}

	public static void show(NoticeLayer notice, BaseScreen cause) {
	}

	public static String getName(NoticeLayer notice) {
		// Notices that use this default have a null name.
		return null;
	}

	public static boolean isHidden(NoticeLayer notice) {
		return false;
	}

	public static boolean isPersistent(NoticeLayer notice) {
		return false;
	}

}
