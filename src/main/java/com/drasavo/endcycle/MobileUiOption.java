/*
 * Toggle option for the mobile battle UI setting. The title shows the current on or off state, and
 * activating it flips the stored boolean.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class MobileUiOption extends ToggleOption {
    public MobileUiOption(SettingsModel model, SettingsManager settings) {
        super(model, settings);
    }

    @Override
    public LocalizedMessage getTitle2() {
        return getSettings().isMobileBattleUI() ? OptionMessages.MobileUI_On : OptionMessages.MobileUI_Off;
    }

    @Override
    public LocalizedMessage getDescription2() {
        return OptionMessages.MobileUI_Description;
    }

    @Override
    public void toggleValue() {
        // Flips the current value, so each activation alternates between the on and off titles.
        getSettings().setMobileBattleUI(!getSettings().isMobileBattleUI());
    }
}
