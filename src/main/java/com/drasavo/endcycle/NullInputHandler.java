/*
 * Static input hooks that block nothing: allowsInput always returns true, every consumes check
 * returns false, and controller add and remove do nothing.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;

public final class NullInputHandler {

    public static boolean allowsInput(InputListener listener) {
        return true;
    }

    public static void onControllerAdded(InputListener listener, Controller controller) {
    }

    public static void onControllerRemoved(InputListener listener, Controller controller) {
    }

    public static boolean consumesButton(InputListener source, InputEvent button) {
        return false;
    }

    public static boolean consumesKey(InputListener source, int keyCode) {
        return false;
    }

    public static boolean consumesKeyUp(InputListener source, int keyCode) {
        return false;
    }

    public static boolean consumesKeyTyped(InputListener source, int character) {
        return false;
    }

    public static boolean consumesTouch(InputListener source, TouchEvent touchEvent) {
        return false;
    }

    public static boolean consumesAxis(InputListener source, ButtonTips buttonTips) {
        return false;
    }
}
