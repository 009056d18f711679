/*
 * Three groups of logical keys, each holding the localized heading shown above its keys; every
 * KeyCode names one of them.
 */
package com.drasavo.endcycle.engine.input;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;

/**
 * Groups the key codes for the binding menus; each category is shown under its own name.
 */
public enum KeyCodeCategory {
    MENU(KeyMessages.Keys_Menu),
    BATTLE(KeyMessages.Keys_Battle),
    MISC(KeyMessages.Keys_Misc);

    /**
     * The message, not formatted text, so the heading follows the current language.
     */
    public final LocalizedMessage categoryKey;

    KeyCodeCategory(LocalizedMessage categoryKey) {
        this.categoryKey = categoryKey;
    }

    public LocalizedMessage getCategoryKey() {
        return categoryKey;
    }
}
