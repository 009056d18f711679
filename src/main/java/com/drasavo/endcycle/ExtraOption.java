/*
 * A settings toggle for the HideUI flag of the SettingsModel: the title shows the flag's current
 * state, each toggle flips it, and there is no description text.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

/**
 * Hides the battle interface (health bars, tips, objectives), e.g. for clean recordings.
 */
public class ExtraOption extends ToggleOption {

    public ExtraOption(SettingsModel settings, SettingsManager manager) {
        super(settings, manager);
    }

    @Override
    public LocalizedMessage getTitle2() {
        // Read again on every call, so the title follows the flag as soon as toggleValue has run.
        return getSettings().isHideUI() ? OptionMessages.HideUI_On : OptionMessages.HideUI_Off;
    }

    @Override
    public LocalizedMessage getDescription2() {
        return null;
    }

    @Override
    public void toggleValue() {
        getSettings().setHideUI(!getSettings().isHideUI());
    }
}
