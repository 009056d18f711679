/*
 * Cheat option that, when turned on, fills every stored affinity to 1, saves the progress and then
 * shows a confirmation screen on the screen that holds this option.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.endcycle.player.progress.AffinityProgress;

public class AddAffinityCheatOption extends CheatAwareOption {
    public AddAffinityCheatOption(SettingsModel model, SettingsManager settings) {
        super(model, settings, OptionMessages.Cheats_Add_Affinity, null);
    }

    @Override
    public void onCheatEnabled() {
        for(AffinityProgress progress : Globals.getProgress().getAffinities()){
            progress.setAmount(1f);
        }

        // The save runs once, after the loop, so all changed affinities are written together.
        Globals.getProgress().save();

        getParentScreen().addObject(new MenuScreen2(OptionMessages.Cheats_Add_Affinity_Message));
    }
}
