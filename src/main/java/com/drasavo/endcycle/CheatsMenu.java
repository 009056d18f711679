/*
 * Builds the cheats entry of the debug menu from seven option listeners. Each listener gets the
 * same settings model and settings manager, and they are added in the order written here.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

/**
 * Cheat options of the debug menu; all but the cheat-mode switch work only once cheat mode is on.
 */
public class CheatsMenu extends LocalizedEntry {

    public CheatsMenu(SettingsModel model, SettingsManager settings) {
        super(OptionMessages.Cheats);

        // The cheat-mode switch is added first. The other six options are added after it.
        addListener(new CheatModeOption(model, settings));
        addListener(new CheatAddMoneyOption(model, settings));
        addListener(new AddVocsCheatOption(model, settings));
        addListener(new CheatAddStylesOption(model, settings));
        addListener(new AddAffinityCheatOption(model, settings));
        addListener(new CheatUnlockCampaignsOption(model, settings));
        addListener(new UnlockCharactersCheat(model, settings));
    }
}
