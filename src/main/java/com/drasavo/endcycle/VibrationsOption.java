/*
 * Settings toggle for vibrations. The title shows the current state. Toggling flips the setting,
 * passes the new value to the owner, and fires a vibration.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class VibrationsOption extends ToggleOption
{
    public VibrationsOption(SettingsModel settings, SettingsManager owner)
    {
        super(settings, owner);
    }

    @Override
    public LocalizedMessage getTitle2()
    {
        return getSettings().isVibrationsEnabled() ? OptionMessages.Vibrations_On : OptionMessages.Vibrations_Off;
    }

    @Override
    public LocalizedMessage getDescription2()
    {
        return OptionMessages.Vibrations_Descriptions;
    }

    @Override
    public void toggleValue()
    {
        boolean vibrationsEnabled = !getSettings().isVibrationsEnabled();
        getSettings().setVibrationsEnabled(vibrationsEnabled);
        getOwner().setVibrationsEnabled(vibrationsEnabled);
        // Called whether vibrations were just turned on or off.
        Events.vibrate(0.4f, 1.0f);
    }
}
