package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.endcycle.player.versus.VsInventory;

public class CheatAddMoneyOption extends CheatAwareOption {
    public CheatAddMoneyOption(SettingsModel model, SettingsManager settings) {
        super(model, settings, OptionMessages.Cheats_Add_Money, null);
    }

    @Override
    public void onCheatEnabled() {
        VsInventory i = Globals.getInventory();
        // Adds 50000 and saves the inventory right away, so the money persists before the message
        // screen opens.
        i.addMoney(50000);
        i.save();
        getParentScreen().addObject(new MenuScreen2(OptionMessages.Cheats_Add_Money_Message));
    }
}
