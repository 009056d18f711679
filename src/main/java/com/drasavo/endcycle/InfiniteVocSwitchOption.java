/*
 * Toggle option bound to the settings' infinite-scroll flag: its title shows the on or off message
 * for the current value, and toggling flips the flag.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class InfiniteVocSwitchOption extends ToggleOption {
    public InfiniteVocSwitchOption(SettingsModel model, SettingsManager settings) {
        super(model, settings);
    }

    @Override
    public LocalizedMessage getTitle2() {
        return getSettings().isInfiniteScroll() ? OptionMessages.InfiniteVocSwitch_On : OptionMessages.InfiniteVocSwitch_Off;
    }

    @Override
    public LocalizedMessage getDescription2() {
        return OptionMessages.InfiniteVocSwitch_Description;
    }

    @Override
    public void toggleValue() {
        // Reads and writes through getSettings, so getTitle2 picks up the new state on its next
        // call.
        getSettings().setInfiniteScroll(!getSettings().isInfiniteScroll());
    }
}
