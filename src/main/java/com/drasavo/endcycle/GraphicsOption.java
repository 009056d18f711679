/*
 * A toggle for the simple-shadows flag of the SettingsModel, titled by its current state and with
 * a fixed description.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

/**
 * Turns simple shadows on or off (read by the shadow renderer).
 */
public class GraphicsOption extends ToggleOption {

    public GraphicsOption(SettingsModel settings, SettingsManager manager) {
        super(settings, manager);
    }

    @Override
    public LocalizedMessage getTitle2() {
        // Read again on every call, so the title switches as soon as toggleValue has run.
        return getSettings().isSimpleShadows() ? OptionMessages.SimpleShadows_On : OptionMessages.SimpleShadows_Off;
    }

    @Override
    public LocalizedMessage getDescription2() {
        return OptionMessages.SimpleShadows_Description;
    }

    @Override
    public void toggleValue() {
        // Only the model changes here; nothing else is called.
        getSettings().setSimpleShadows(!getSettings().isSimpleShadows());
    }
}
