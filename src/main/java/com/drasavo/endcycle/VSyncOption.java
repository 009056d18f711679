/*
 * A toggle for vertical sync. The title reads the model's VSync flag on each call to pick the On
 * or Off message, and toggleValue flips that flag on the settings model, so the next title read
 * reflects the change.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class VSyncOption extends ToggleOption {
    public VSyncOption(SettingsModel settings, SettingsManager settingsManager) {
        super(settings, settingsManager);
    }

    @Override
    public LocalizedMessage getTitle2() {
        return getSettings().isVSync() ? OptionMessages.VSync_On : OptionMessages.VSync_Off;
    }

    @Override
    public LocalizedMessage getDescription2() {
        return OptionMessages.VSync_Description;
    }

    @Override
    public void toggleValue() {
        boolean current = getSettings().isVSync();
        getSettings().setVSync(!current);
    }
}
