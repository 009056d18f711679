/*
 * Holds one global switch for key hint icons and looks up the icon that a controller's input
 * source draws for a key. isVisible combines the switch with the kind of the last input, so hints
 * disappear after a touch until keys or buttons are used again.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.input.KeyCode;

/**
 * Key hint icons: the button-tips setting and the icon of a key on a device.
 */
public class KeyIcons {
    /**
     * Static, so the one value is shared by every screen; setEnabled writes it directly.
     */
    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        KeyIcons.enabled = enabled;
    }

    /**
     * Hints show while enabled and the last input came from keys or buttons, not from touch.
     */
    public static boolean isVisible() {
        return enabled && !InputManager.isLastInputWasTouch();
    }

    /**
     * The icon of the key's first bound button on the controller (the last active one when null).
     */
    public static Drawable getIcon(Controller controller, KeyCode keyCode) {
        if (controller == null) {
            controller = InputManager.getController();
        }
        InputSource source = InputManager.getSource(controller);
        // Null when the controller has no known input source, so callers must cope with a missing
        // icon.
        return source == null ? null : source.getKeyDrawable(keyCode);
    }
}
