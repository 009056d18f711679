/*
 * Stand-in for gdx-controllers' Android backend (com.badlogic.gdx.controllers.android.AndroidControllers), which
 * Controllers loads by name on Android. No served version fits libGDX 1.9.13 (the only ones served, 1.9.2 and 1.9.3,
 * call the backend's AndroidInput as a class). Game pads are devices, not rebuilt here: this manager reports no
 * controller and keeps the listeners the game registers.
 */
package com.badlogic.gdx.controllers.android;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.ControllerManager;
import com.badlogic.gdx.utils.Array;

public class AndroidControllers implements ControllerManager {
	/**
	 * Never filled, so no controller is ever reported, where the real backend lists connected game
	 * pads.
	 */
	private final Array<Controller> controllers = new Array<>();
	private final Array<ControllerListener> listeners = new Array<>();

	@Override
	public Array<Controller> getControllers() {
		return controllers;
	}

	@Override
	public void addListener(ControllerListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(ControllerListener listener) {
		listeners.removeValue(listener, true);
	}

	@Override
	public Array<ControllerListener> getListeners() {
		return listeners;
	}

	@Override
	public void clearListeners() {
		listeners.clear();
	}
}
