/*
 * Gives the player 99 copies of every voc style that is not locked, as the action of a cheat
 * option in the settings screen. The inventory is saved, and then a confirmation message screen
 * opens.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;
import com.drasavo.endcycle.player.versus.VsInventory;

public class CheatAddStylesOption extends CheatAwareOption {
    public CheatAddStylesOption(SettingsModel model, SettingsManager settingsManager) {
        super(model, settingsManager, OptionMessages.Cheats_Add_Styles, null);
    }

    @Override
    public void onCheatEnabled() {
        VsInventory inventory = Globals.getInventory();
        // LockedContent only reports a style as locked in restricted mode, so elsewhere every
        // registered style is granted.
        for (VocStyle style : VocStyleRegistry.getStyles()) {
            if (LockedContent.isVocStyleLocked(style)) continue;
            inventory.getMods().add(new VocStyleEntry(style), 99);
        }
        // The save runs once, after all styles are added, not once per style.
        inventory.save();
        getParentScreen().addObject(new MenuScreen2(OptionMessages.Cheats_Add_Styles_Message));
    }
}
