package com.drasavo.endcycle;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.KeyCode;

import java.util.List;

public class DefaultKeyBindings implements ControllerBindings {
    @Override
    public List<KeyBinding> getMappings(Controller c) {
        ControlsBuilder p = getLayout();

        // Each binding takes one or more key codes. Menu directions get both the arrow keys and a
        // WASD-style set.
        p.bind(KeyCode.MENU_LEFT, Keys.LEFT, Keys.A)
                .bind(KeyCode.MENU_RIGHT, Keys.RIGHT, Keys.D)
                .bind(KeyCode.MENU_UP, Keys.UP, Keys.W)
                .bind(KeyCode.MENU_DOWN, Keys.DOWN, Keys.S)
        ;
        // Android gets an extra cancel key besides the desktop one.
        if (ScreenUtils.isMobile()) {
            p.bind(KeyCode.MENU_CANCEL, 131, Keys.BACK);
        } else {
            p.bind(KeyCode.MENU_CANCEL, 131);
        }

        p
                .bind(KeyCode.MENU_SELECT, Keys.SPACE)
                .bind(KeyCode.MENU_SPECIAL, Keys.TAB)
                .bind(KeyCode.MENU_SPECIAL_2, Keys.ENTER);

        p
                .bind(KeyCode.MENU_SWITCH_RIGHT, Keys.PAGE_DOWN, Keys.E)
                .bind(KeyCode.MENU_SWITCH_LEFT, Keys.PAGE_UP, Keys.Q)
                .bind(KeyCode.MENU_CHAT, Keys.C);

        p
                .bind(KeyCode.BATTLE_MOVE_DOWN, Keys.S)
                .bind(KeyCode.BATTLE_MOVE_LEFT, Keys.A)
                .bind(KeyCode.BATTLE_MOVE_RIGHT, Keys.D)
                .bind(KeyCode.BATTLE_MOVE_UP, Keys.W);

        p
                .bind(KeyCode.BATTLE_ROLE_LEFT, Keys.CONTROL_LEFT)
                .bind(KeyCode.BATTLE_ROLE_RIGHT, Keys.SPACE);

        // Attack keys share codes with the menu arrow keys, so in battle the same keys drive
        // attacks.
        p
                .bind(KeyCode.BATTLE_ATTACK_1, Keys.DOWN)
                .bind(KeyCode.BATTLE_ATTACK_2, Keys.RIGHT)
                .bind(KeyCode.BATTLE_ATTACK_3, Keys.UP)
                .bind(KeyCode.BATTLE_ATTACK_4, Keys.LEFT);

        p.bind(KeyCode.BATTLE_TURN, Keys.SHIFT_LEFT)
                .bind(KeyCode.BATTLE_PAUSE, 131)
                .bind(KeyCode.BATTLE_ANALYZE, Keys.ENTER);

        // Restart needs several keys; their codes overlap with cancel, analyze and the team switch
        // keys.
        p.bind(KeyCode.SCREENSHOT, 255)
                .bind(KeyCode.GIF, 254)
                .bind(KeyCode.RESTART_1, 131)
                .bind(KeyCode.RESTART_2, Keys.ENTER)
                .bind(KeyCode.RESTART_3, Keys.Q)
                .bind(KeyCode.RESTART_4, Keys.E);

        return p.getBindings();
    }

    @Override
    public ControlsBuilder getLayout() {
        return ControllerBindingsDefaults.create(this);
    }
}
