/*
 * Toggle option that switches between windowed and fullscreen: the title shows the current mode,
 * there is no description, and toggling flips the stored setting and then applies the new value to
 * the owner.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class WindowModeOption extends ToggleOption {

    public WindowModeOption(SettingsModel model, SettingsManager settings) {
        super(model, settings);
    }

    @Override
    public LocalizedMessage getDescription2() {
        return null;
    }

    @Override
    public LocalizedMessage getTitle2() {
        return getSettings().isWindowed() ? OptionMessages.Windowed: OptionMessages.Fullscreen;
    }

    @Override
    public void toggleValue() {
        // The setting is written first and then applied to the owner, so both hold the same new
        // value.
        boolean value = !getSettings().isWindowed();
        getSettings().setWindowed(value);
        getOwner().setWindowed(value);
    }
}
