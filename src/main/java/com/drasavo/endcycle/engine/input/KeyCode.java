/*
 * Defines the game's logical keys, each with a category for grouping and a localized message that
 * names it. The keys store no bindings. isPressed() polls the keyboard source, the touch source
 * and then every connected controller. The controller overload asks InputManager for that
 * controller's InputSource and turns each id bound to the key into a POV, stick or button check.
 * Bindings are looked up on every call, so a rebinding takes effect at once.
 */
package com.drasavo.endcycle.engine.input;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.drasavo.endcycle.InputManager;
import com.drasavo.endcycle.InputSource;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;

/**
 * The game's logical keys. Input sources bind raw button and key codes to these; listeners ask an
 * event whether it matches one.
 */
public enum KeyCode {
    MENU_UP(KeyCodeCategory.MENU, KeyMessages.Keys_Menu_Up),
    MENU_DOWN(KeyCodeCategory.MENU, KeyMessages.Keys_Menu_Down),
    MENU_LEFT(KeyCodeCategory.MENU, KeyMessages.Keys_Menu_Left),
    MENU_RIGHT(KeyCodeCategory.MENU, KeyMessages.Keys_Menu_Right),
    MENU_SELECT(KeyCodeCategory.MENU, KeyMessages.Keys_Menu_Select),
    MENU_CANCEL(KeyCodeCategory.MENU, KeyMessages.Keys_Menu_Cancel),
    MENU_SPECIAL(KeyCodeCategory.MENU, KeyMessages.Keys_Menu_Special),
    MENU_SPECIAL_2(KeyCodeCategory.MENU, KeyMessages.Keys_Menu_Special_2),
    MENU_SWITCH_LEFT(KeyCodeCategory.MENU, KeyMessages.Keys_Menu_SwitchPrevious),
    MENU_SWITCH_RIGHT(KeyCodeCategory.MENU, KeyMessages.Keys_Menu_SwitchNext),
    MENU_CHAT(KeyCodeCategory.MENU, KeyMessages.Keys_Menu_Chat),

    BATTLE_MOVE_UP(KeyCodeCategory.BATTLE, KeyMessages.Keys_Battle_MoveUp),
    BATTLE_MOVE_DOWN(KeyCodeCategory.BATTLE, KeyMessages.Keys_Battle_MoveDown),
    BATTLE_MOVE_LEFT(KeyCodeCategory.BATTLE, KeyMessages.Keys_Battle_MoveLeft),
    BATTLE_MOVE_RIGHT(KeyCodeCategory.BATTLE, KeyMessages.Keys_Battle_MoveRight),
    // The default bindings put attack 1..4 on down, right, up and left (A, B, Y, X on a pad).
    BATTLE_ATTACK_1(KeyCodeCategory.BATTLE, KeyMessages.Keys_Battle_AttackDown),
    BATTLE_ATTACK_2(KeyCodeCategory.BATTLE, KeyMessages.Keys_Battle_AttackRight),
    BATTLE_ATTACK_3(KeyCodeCategory.BATTLE, KeyMessages.Keys_Battle_AttackUp),
    BATTLE_ATTACK_4(KeyCodeCategory.BATTLE, KeyMessages.Keys_Battle_AttackLeft),
    BATTLE_TURN(KeyCodeCategory.BATTLE, KeyMessages.Keys_Battle_Turn),
    // Analyze toggles the camera lock (BattleTipsOverlay).
    BATTLE_ANALYZE(KeyCodeCategory.BATTLE, KeyMessages.Keys_Battle_Lock_On),
    BATTLE_PAUSE(KeyCodeCategory.BATTLE, KeyMessages.Keys_Battle_Pause),
    BATTLE_ROLE_LEFT(KeyCodeCategory.BATTLE, KeyMessages.Keys_Battle_SwitchRoleLeft),
    BATTLE_ROLE_RIGHT(KeyCodeCategory.BATTLE, KeyMessages.Keys_Battle_SwitchRoleRight),

    SCREENSHOT(KeyCodeCategory.MISC, KeyMessages.Keys_Misc_Screenshot),
    GIF(KeyCodeCategory.MISC, KeyMessages.Keys_Misc_RecordGif),
    RESTART_1(KeyCodeCategory.MISC, KeyMessages.Keys_Misc_RebootGame1),
    RESTART_2(KeyCodeCategory.MISC, KeyMessages.Keys_Misc_RebootGame2),
    RESTART_3(KeyCodeCategory.MISC, KeyMessages.Keys_Misc_RebootGame3),
    RESTART_4(KeyCodeCategory.MISC, KeyMessages.Keys_Misc_RebootGame4);

    /**
     * Picks the menu section that lists this key.
     */
    public final KeyCodeCategory category;
    /**
     * Formatted on each getKeyString call rather than cached.
     */
    public final LocalizedMessage message;

    KeyCode(KeyCodeCategory category, LocalizedMessage message) {
        this.category = category;
        this.message = message;
    }

    public KeyCodeCategory getCategory() {
        return category;
    }

    /**
     * Whether a button bound to this key is held on the keyboard, the touch controls or any
     * connected controller.
     */
    public boolean isPressed() {
        // The keyboard and touch sources are checked before any pad, and the first source that
        // reports the key held ends the search.
        if (isPressed(InputManager.keyboardController) || isPressed(InputManager.touchEvents)) {
            return true;
        }
        // Every connected controller counts, so a key held on any pad makes this true.
        for (Controller controller : Controllers.getControllers()) {
            if (isPressed(controller)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether a button bound to this key is held on the controller: a button, a stick direction
     * (axis ids, see InputManager.axisMoved) or a POV direction (POV ids).
     */
    public boolean isPressed(Controller controller) {
        // A null controller, or one with no source registered, never reports a key as held.
        InputSource source = controller == null ? null : InputManager.getSource(controller);
        if (source == null) {
            return false;
        }
        // A key may have several bound ids; any single one held is enough.
        for (int id : source.getKeyIndices(this)) {
            // POV ids are tested first, so an id at or above POV_ADDER is never read as an axis or
            // button id.
            if (id >= InputManager.POV_ADDER) {
                // Only the first POV hat, index 0, is read.
                PovDirection pov = controller.getPov(0);
                // A diagonal holds both of its directions, e.g. northEast holds north and east.
                if (pov != null && pov.name().toLowerCase().contains(PovDirection.values()[id - InputManager.POV_ADDER].name().toLowerCase())) {
                    return true;
                }
            } else if (Math.abs(id) >= InputManager.AXIS_ADDER ? InputManager.isButtonHeld(controller, id) : id >= 0 && controller.getButton(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The key's name in the current language.
     */
    public String getKeyString() {
        return message.format();
    }
}
