/*
 * Static bodies behind UiElement's isHidden, onButton and setSize defaults; the element argument
 * is unused.
 */
package com.drasavo.endcycle;

/**
 * Default behaviour for {@link UiElement} methods: shown, and deaf to buttons and sizes.
 */
public final class UiElementDefaults {

    public static boolean isHidden(UiElement element) {
        return false;
    }

    public static void onButton(UiElement element, InputEvent event) {
    }

    public static void setSize(UiElement element, float width, float height) {
    }
}
