/*
 * Settings toggle for the VocPro mode flag. The title shows the On or Off message for the current
 * value, the description is fixed, and toggling flips the flag in the settings model.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class VocProModeOption extends ToggleOption {

    public VocProModeOption(SettingsModel settings, SettingsManager manager) {
        super(settings, manager);
    }

    @Override
    public LocalizedMessage getTitle2() {
        return getSettings().isVocProMode() ? OptionMessages.VocProMode_On : OptionMessages.VocProMode_Off;
    }

    @Override
    public LocalizedMessage getDescription2() {
        return OptionMessages.VocProMode_Description;
    }

    @Override
    public void toggleValue() {
        getSettings().setVocProMode(!getSettings().isVocProMode());
    }
}
