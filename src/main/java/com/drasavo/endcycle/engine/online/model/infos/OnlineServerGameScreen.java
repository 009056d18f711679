/*
 * Server-side screen contract that exposes every object manager and the manager responsible for a
 * given screen object.
 */
package com.drasavo.endcycle.engine.online.model.infos;

import com.drasavo.endcycle.engine.online.model.managers.ObjectManager;
import com.drasavo.endcycle.BaseScreenObject;

import java.util.List;

public interface OnlineServerGameScreen {

	ObjectManager<?,?> getManager(BaseScreenObject sprite);
	List<ObjectManager<?, ?>> getManagers();

}
