/*
 * Builds the default controller bindings. It starts from the builder returned by getLayout, adds
 * fixed codes for the menu and battle actions, and returns the builder's list. The controller
 * argument is not read here.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.KeyCode;

import java.util.List;

public class DefaultControllerMapping implements ControllerBindings {

    @Override
    public List<KeyBinding> getMappings(Controller controller) {
        ControlsBuilder builder = getLayout();

        // Opposite directions share one number with opposite signs. Battle movement below reuses
        // these same numbers.
        builder
                .bind(KeyCode.MENU_UP, -424)
                .bind(KeyCode.MENU_DOWN, 424)
                .bind(KeyCode.MENU_LEFT, 423)
                .bind(KeyCode.MENU_RIGHT, -423);

        // Select and cancel reuse the codes of BATTLE_ATTACK_2 and BATTLE_ATTACK_1, and the two
        // switch actions reuse the role-change codes, so one button serves both menus and battle.
        builder
                .bind(KeyCode.MENU_SELECT, 19)
                .bind(KeyCode.MENU_CANCEL, 18)

                .bind(KeyCode.MENU_SPECIAL, 16)

                .bind(KeyCode.MENU_SWITCH_RIGHT, 22)
                .bind(KeyCode.MENU_SWITCH_LEFT, 6);

        builder.bind(KeyCode.BATTLE_MOVE_LEFT, 423)
                .bind(KeyCode.BATTLE_MOVE_RIGHT, -423)
                .bind(KeyCode.BATTLE_MOVE_DOWN, 424)
                .bind(KeyCode.BATTLE_MOVE_UP, -424);

        builder
                .bind(KeyCode.BATTLE_ATTACK_1, 18)
                .bind(KeyCode.BATTLE_ATTACK_2, 19)
                .bind(KeyCode.BATTLE_ATTACK_3, 17)
                .bind(KeyCode.BATTLE_ATTACK_4, 16);

        builder
                .bind(KeyCode.BATTLE_ROLE_LEFT, 6)
                .bind(KeyCode.BATTLE_ROLE_RIGHT, 22);

        builder
                .bind(KeyCode.BATTLE_TURN, 7, 23)
                .bind(KeyCode.BATTLE_PAUSE, 25);

        return builder.getBindings();
    }
}
