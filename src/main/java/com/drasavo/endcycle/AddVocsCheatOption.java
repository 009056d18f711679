/*
 * When the cheat option is turned on, adds 99 of each visible voc that LockedContent does not
 * report as locked to the global inventory. It then saves the inventory once and shows a
 * confirmation message on the option's parent screen.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.player.versus.VsInventory;

public class AddVocsCheatOption extends CheatAwareOption {

    public AddVocsCheatOption(SettingsModel options, SettingsManager saver) {
        super(options, saver, OptionMessages.Cheats_Add_Vocs, null);
    }

    @Override
    public void onCheatEnabled() {
        VsInventory inventory = Globals.getInventory();
        for (Voc voc : VocRegistry.getVocs()) {
            // Hidden or locked vocs are skipped, and their counts stay as they were.
            if (voc.isVisible() && !LockedContent.isVocLocked(voc)) {
                inventory.add(voc, 99);
            }
        }
        inventory.save();
        getParentScreen().addObject(new MenuScreen2(OptionMessages.Cheats_Add_Vocs_Message));
    }
}
