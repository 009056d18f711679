/*
 * Builds the default gamepad layout by binding each menu and battle key code to one or two
 * controller input codes, then returns the collected bindings. Menu movement and battle movement
 * use identical code pairs, and several face buttons serve both a menu action and an attack.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.KeyCode;

import java.util.List;

public class DefaultControllerBindings implements ControllerBindings {

	@Override
	public List<KeyBinding> getMappings(final Controller controller) {
		ControlsBuilder layout = getLayout();
		layout.bind(KeyCode.MENU_UP, 421, 1338).//
				bind(KeyCode.MENU_DOWN, -421, 1339).//
				bind(KeyCode.MENU_LEFT, 420, 1341).//
				bind(KeyCode.MENU_RIGHT, -420, 1340);
		layout.bind(KeyCode.MENU_SELECT, 0).//
				bind(KeyCode.MENU_CANCEL, 1).//
				bind(KeyCode.MENU_SPECIAL, 2).//
				bind(KeyCode.MENU_SWITCH_RIGHT, 5).//
				bind(KeyCode.MENU_SWITCH_LEFT, 4);

		layout.bind(KeyCode.BATTLE_MOVE_LEFT, 420, 1341).//
				bind(KeyCode.BATTLE_MOVE_RIGHT, -420, 1340).//
				bind(KeyCode.BATTLE_MOVE_DOWN, -421, 1339).//
				bind(KeyCode.BATTLE_MOVE_UP, 421, 1338);

		// Attacks 3 and 4 take codes 3 and 2 in that order, which does not follow their numbering.
		layout.bind(KeyCode.BATTLE_ATTACK_1, 0).//
				bind(KeyCode.BATTLE_ATTACK_2, 1).//
				bind(KeyCode.BATTLE_ATTACK_3, 3).//
				bind(KeyCode.BATTLE_ATTACK_4, 2);
		layout.bind(KeyCode.BATTLE_ROLE_LEFT, 4).bind(KeyCode.BATTLE_ROLE_RIGHT, 5);
		layout.bind(KeyCode.BATTLE_TURN, -424).bind(KeyCode.BATTLE_ANALYZE, -425).bind(KeyCode.BATTLE_PAUSE, 7);

		layout.bind(KeyCode.SCREENSHOT, 9).bind(KeyCode.GIF, 6);

		return layout.getBindings();
	}

}
