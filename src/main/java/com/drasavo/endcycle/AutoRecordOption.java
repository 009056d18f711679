/*
 * Presents the auto-record setting as a toggle option: the title is the on or off message chosen
 * from the current flag, the description never changes, and each toggle inverts the flag in the
 * settings model.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class AutoRecordOption extends ToggleOption {

    public AutoRecordOption(SettingsModel settings, SettingsManager manager) {
        super(settings, manager);
    }

    @Override
    public LocalizedMessage getTitle2() {
        return getSettings().isAutoRecord() ? OptionMessages.Record_On : OptionMessages.Record_Off;
    }

    @Override
    public LocalizedMessage getDescription2() {
        return OptionMessages.Record_Description;
    }

    @Override
    public void toggleValue() {
        getSettings().setAutoRecord(!getSettings().isAutoRecord());
    }
}
