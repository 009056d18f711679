/*
 * Controller helpers. A null name falls back to "Controller". The keyboard and touch
 * pseudo-controllers always count as connected; any other controller is looked up by identity in
 * the libGDX Controllers list.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.Controllers;

public class ControllerUtils {

    public static String getControllerName (Controller controller) {
        if (controller.getName() == null ) {
            return "Controller";
        } else {
            return controller.getName();
        }
    }

    public static boolean isConnected (Controller controller) {
        if (controller == InputManager.keyboardController || controller == InputManager.touchEvents) {
            return true;
        } else {
            return Controllers.getControllers().contains(controller, true);
        }
    }
}
