/*
 * Hook points that controller input checks on an overlayable screen. Every allow method returns
 * true, so axis, motion, button, release, repeat and generic events all pass, and input is always
 * allowed. The connect and disconnect callbacks do nothing.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.controllers.Controller;

public final class ControllerFilter {

    public static boolean allowAxis(Overlayable screen, TouchEvent event) {
        return true;
    }

    public static boolean allowMotion(Overlayable screen, ButtonTips buttonTips) {
        return true;
    }

    public static boolean allowButton(Overlayable screen, int keycode) {
        return true;
    }

    public static boolean allowRelease(Overlayable screen, int key) {
        return true;
    }

    public static boolean allowRepeat(Overlayable screen, int key) {
        return true;
    }

    public static boolean allowEvent(Overlayable screen, InputEvent event) {
        return true;
    }

    public static boolean allowInput(Overlayable screen) {
        return true;
    }

    public static void onConnected(Overlayable screen, Controller controller) {

    }

    public static void onDisconnected(Overlayable screen, Controller controller) {

    }
}
