package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.input.KeyCode;

import java.util.List;

public class DefaultKeyBindings implements ControllerBindings {
    @Override
    public List<KeyBinding> getMappings(Controller c) {
        ControlsBuilder p = getLayout();

        // Each binding takes one or more key codes. Menu directions get both the arrow keys and a
        // WASD-style set.
        p.bind(KeyCode.MENU_LEFT, 21, 29)
                .bind(KeyCode.MENU_RIGHT, 22, 32)
                .bind(KeyCode.MENU_UP, 19, 51)
                .bind(KeyCode.MENU_DOWN, 20, 47)
        ;
        // Android gets an extra cancel key besides the desktop one.
        if (ScreenUtils.isMobile()) {
            p.bind(KeyCode.MENU_CANCEL, 131, 4);
        } else {
            p.bind(KeyCode.MENU_CANCEL, 131);
        }

        p
                .bind(KeyCode.MENU_SELECT, 62)
                .bind(KeyCode.MENU_SPECIAL, 61)
                .bind(KeyCode.MENU_SPECIAL_2, 66);

        p
                .bind(KeyCode.MENU_SWITCH_RIGHT, 93, 33)
                .bind(KeyCode.MENU_SWITCH_LEFT, 92, 45)
                .bind(KeyCode.MENU_CHAT, 31);

        p
                .bind(KeyCode.BATTLE_MOVE_DOWN, 47)
                .bind(KeyCode.BATTLE_MOVE_LEFT, 29)
                .bind(KeyCode.BATTLE_MOVE_RIGHT, 32)
                .bind(KeyCode.BATTLE_MOVE_UP, 51);

        p
                .bind(KeyCode.BATTLE_ROLE_LEFT, 129)
                .bind(KeyCode.BATTLE_ROLE_RIGHT, 62);

        // Attack keys share codes with the menu arrow keys, so in battle the same keys drive
        // attacks.
        p
                .bind(KeyCode.BATTLE_ATTACK_1, 20)
                .bind(KeyCode.BATTLE_ATTACK_2, 22)
                .bind(KeyCode.BATTLE_ATTACK_3, 19)
                .bind(KeyCode.BATTLE_ATTACK_4, 21);

        p.bind(KeyCode.BATTLE_TURN, 59)
                .bind(KeyCode.BATTLE_PAUSE, 131)
                .bind(KeyCode.BATTLE_ANALYZE, 66);

        // Restart needs several keys; their codes overlap with cancel, analyze and the team switch
        // keys.
        p.bind(KeyCode.SCREENSHOT, 255)
                .bind(KeyCode.GIF, 254)
                .bind(KeyCode.RESTART_1, 131)
                .bind(KeyCode.RESTART_2, 66)
                .bind(KeyCode.RESTART_3, 45)
                .bind(KeyCode.RESTART_4, 33);

        return p.getBindings();
    }

    @Override
    public ControlsBuilder getLayout() {
        return ControllerBindingsDefaults.create(this);
    }
}
