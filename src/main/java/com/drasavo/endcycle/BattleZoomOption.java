/*
 * A two-state settings entry for battle zoom: the title is read from the current setting each time
 * it is asked for, and toggling flips that flag in the settings model.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class BattleZoomOption extends ToggleOption {

    public BattleZoomOption(SettingsModel options, SettingsManager saver) {
        super(options, saver);
    }

    @Override
    public LocalizedMessage getTitle2() {
        return getSettings().isBattleZooms() ? OptionMessages.Battle_Zoom_On : OptionMessages.Battle_Zoom_Off;
    }

    @Override
    public LocalizedMessage getDescription2() {
        return OptionMessages.Battle_Zoom_Description;
    }

    @Override
    public void toggleValue() {
        // Only the settings model is changed here; getTitle2 reads the same flag, so its label
        // follows on the next call.
        getSettings().setBattleZooms(!getSettings().isBattleZooms());
    }
}
