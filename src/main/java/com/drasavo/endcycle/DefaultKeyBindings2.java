/*
 * Sets up the default mapping from game actions to controller inputs for a gamepad. It starts from
 * the builder that ControllerBindingsDefaults makes for this object and adds menu and battle
 * bindings in groups. Then it returns the finished list.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.KeyCode;

import java.util.List;

public class DefaultKeyBindings2 implements ControllerBindings {

    @Override
    public List<KeyBinding> getMappings(Controller controller) {
        ControlsBuilder builder = getLayout();

        // Controller button and axis codes
        builder.bind(KeyCode.MENU_UP, 421, 1338)
                .bind(KeyCode.MENU_DOWN, -421, 1339)
                .bind(KeyCode.MENU_LEFT, 420, 1341)
                .bind(KeyCode.MENU_RIGHT, -420, 1340);

        // These menu buttons use the same button numbers as the battle actions below. For example,
        // button 1 is both MENU_SELECT and BATTLE_ATTACK_1, and buttons 4 and 5 serve both menu
        // switching and role switching.
        builder.bind(KeyCode.MENU_SELECT, 1)
                .bind(KeyCode.MENU_CANCEL, 2)
                .bind(KeyCode.MENU_SPECIAL, 0)
                .bind(KeyCode.MENU_SWITCH_RIGHT, 5)
                .bind(KeyCode.MENU_SWITCH_LEFT, 4);

        // The battle directions repeat the code pairs of the menu directions. In each axis pair,
        // one direction takes a value and the opposite direction takes its negation (420 and
        // -420).
        builder.bind(
                KeyCode.BATTLE_MOVE_LEFT,
                420,
                1341)
            .bind(
                KeyCode.BATTLE_MOVE_RIGHT,
                -420,
                1340)
            .bind(
                KeyCode.BATTLE_MOVE_DOWN,
                -421,
                1339)
            .bind(
                KeyCode.BATTLE_MOVE_UP,
                421,
                1338);

        builder.bind(KeyCode.BATTLE_ATTACK_1, 1)
                .bind(KeyCode.BATTLE_ATTACK_2, 2)
                .bind(KeyCode.BATTLE_ATTACK_3, 3)
                .bind(KeyCode.BATTLE_ATTACK_4, 0);

        builder.bind(KeyCode.BATTLE_ROLE_LEFT, 4)
                .bind(KeyCode.BATTLE_ROLE_RIGHT, 5);

        builder.bind(KeyCode.BATTLE_TURN, 6)
                .bind(KeyCode.BATTLE_ANALYZE, 7)
                .bind(KeyCode.BATTLE_PAUSE, 9);

        builder.bind(KeyCode.SCREENSHOT, 11)
                .bind(KeyCode.GIF, 8);

        // Only the bindings added to the builder in this method and any from getLayout are
        // returned. The Controller argument does not change the result.
        return builder.getBindings();
    }

    @Override
    public ControlsBuilder getLayout() {
        return ControllerBindingsDefaults.create(this);
    }
}
