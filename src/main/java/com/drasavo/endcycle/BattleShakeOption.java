/*
 * Settings toggle for battle screen shaking; the title reflects the current stored flag as On or
 * Off, and toggleValue inverts that flag, so the next getTitle2 call shows the new state.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class BattleShakeOption extends ToggleOption {

    public BattleShakeOption(SettingsModel data, SettingsManager screen) {
        super(data, screen);
    }

    @Override
    public LocalizedMessage getTitle2() {
        return getSettings().isBattleShaking() ? OptionMessages.Battle_Shake_On : OptionMessages.Battle_Shake_Off;
    }

    @Override
    public LocalizedMessage getDescription2() {
        return OptionMessages.Battle_Shake_Description;
    }

    @Override
    public void toggleValue() {
        // Reads and writes the same settings object, so one call flips the flag exactly once.
        getSettings().setBattleShaking(!getSettings().isBattleShaking());
    }

}
