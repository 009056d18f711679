/*
 * Helpers that find the online manager behind a screen object and read its id. Both return null
 * when the object's screen is not an OnlineServerGameScreen.
 */
package com.drasavo.endcycle.features.online;

import com.drasavo.endcycle.BaseScreen;
import com.drasavo.endcycle.BaseScreenObject;
import com.drasavo.endcycle.engine.online.model.infos.OnlineServerGameScreen;
import com.drasavo.endcycle.engine.online.model.managers.ObjectManager;
import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectManager;

public final class OnlineUtils {
	public static ObjectManager<?, ?> getManager(BaseScreenObject object) {
		BaseScreen screen = object.getScreen();
		if (screen instanceof OnlineServerGameScreen) {
			return ((OnlineServerGameScreen) screen).getManager(object);
		} else {
			return null;
		}
	}

	/**
	 * Returns null for a null object, when there is no manager, or when the manager is not a
	 * ScreenObjectManager.
	 */
	public static Long getObjectId(BaseScreenObject object) {
		if (object == null) return null;
		ObjectManager<?, ?> manager = getManager(object);
		if (manager != null && manager instanceof ScreenObjectManager) {
			return ((ScreenObjectManager) manager).getId();
		} else {
			return null;
		}
	}
}
