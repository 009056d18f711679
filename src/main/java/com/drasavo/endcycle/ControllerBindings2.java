/*
 * Builds controller bindings from the libGDX controller mapping when one exists, and otherwise
 * defers to the fallback bindings. The left stick's X and Y axis indices become signed codes, with
 * the sign giving direction, and the same codes drive both menu and battle movement. Mapped
 * buttons are bound to menu, battle, screenshot and GIF actions, and the list collected by the
 * builder from getLayout is returned.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.AdvancedController;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerMapping;
import com.drasavo.endcycle.engine.input.KeyCode;

import java.util.List;

public class ControllerBindings2 extends DefaultControllerBindings {

	/**
	 * Bindings used when the controller has no mapping
	 */
	public final ControllerBindings fallback;

	public ControllerBindings2(ControllerBindings fallback) {
		this.fallback = fallback;
	}

	@Override
	public List<KeyBinding> getMappings(Controller controller) {
		if (controller instanceof AdvancedController) {
			AdvancedController advanced = (AdvancedController) controller;

			ControllerMapping mapping = advanced.getMapping();
			// An advanced controller can still report no mapping; it then gets the fallback's
			// list, like a non-advanced controller.
			if (mapping == null) {
				return fallback.getMappings(controller);
			}

			ControlsBuilder builder = getLayout();
			// Axis codes: axis index offset by 420, negated for the opposite direction
			int left = mapping.axisLeftX + 420;
			// For example, axisLeftX 0 gives left 420 and right -420, and axisLeftY 1 gives up 421
			// and down -421; without the offset, axis 0 would give the same code for both
			// directions.
			int right = -left;
			int up = mapping.axisLeftY + 420;
			int down = -up;

			// Menu and battle movement share these four codes and their extra arguments, so one
			// stick push matches both sets.
			builder.bind(KeyCode.MENU_UP, up, 11).
					bind(KeyCode.MENU_DOWN, down, 12).
					bind(KeyCode.MENU_LEFT, left, 13).
					bind(KeyCode.MENU_RIGHT, right, 14);
			builder.bind(KeyCode.MENU_SELECT, mapping.buttonA).
					bind(KeyCode.MENU_CANCEL, mapping.buttonB).
					bind(KeyCode.MENU_SPECIAL, mapping.buttonX).
					bind(KeyCode.MENU_SWITCH_RIGHT, mapping.buttonR1).
					bind(KeyCode.MENU_SWITCH_LEFT, mapping.buttonL1);
			builder.bind(KeyCode.BATTLE_MOVE_LEFT, left, 13).
					bind(KeyCode.BATTLE_MOVE_RIGHT, right, 14).
					bind(KeyCode.BATTLE_MOVE_DOWN, down, 12).
					bind(KeyCode.BATTLE_MOVE_UP, up, 11);
			builder.bind(KeyCode.BATTLE_ATTACK_1, mapping.buttonA).
					bind(KeyCode.BATTLE_ATTACK_2, mapping.buttonB).
					bind(KeyCode.BATTLE_ATTACK_3, mapping.buttonY).
					bind(KeyCode.BATTLE_ATTACK_4, mapping.buttonX);
			builder.bind(KeyCode.BATTLE_ROLE_LEFT, mapping.buttonL1).
					bind(KeyCode.BATTLE_ROLE_RIGHT, mapping.buttonR1);
			builder.bind(KeyCode.BATTLE_TURN, mapping.buttonL2, -424).
					bind(KeyCode.BATTLE_ANALYZE, mapping.buttonR2, -425).
					bind(KeyCode.BATTLE_PAUSE, mapping.buttonStart);
			builder.bind(KeyCode.SCREENSHOT, mapping.buttonRightStick).bind(KeyCode.GIF, mapping.buttonBack);
			// Once a mapping exists, only these bindings are returned and the fallback is not
			// consulted.
			return builder.getBindings();
		} else {
			return fallback.getMappings(controller);
		}
	}

}
