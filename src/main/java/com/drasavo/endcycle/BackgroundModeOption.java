package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.endcycle.screens.background.BackgroundMode;

import java.util.Arrays;
import java.util.List;

/**
 * Chooses the battle background mode and stores it straight in the settings model.
 */
public class BackgroundModeOption extends ThemedOption<BackgroundMode> {
    public BackgroundModeOption(final SettingsModel model, final SettingsManager settingsManager) {
        super(model, settingsManager);
    }

    @Override
    public List<BackgroundMode> getValues() {
        return Arrays.asList(BackgroundMode.values());
    }

    @Override
    public void updateLabel() {
        super.updateLabel();
        // Each enum value needs a case here, or the label keeps the text set by
        // super.updateLabel().
        switch (getValue()) {
            case Normal:
                setValueText(OptionMessages.Background_Normal);
                break;
            case Dimmed:
                setValueText(OptionMessages.Background_Dimmed);
                break;
            case Black:
                setValueText(OptionMessages.Background_Black);
                break;
            case Blue:
                setValueText(OptionMessages.Background_Blue);
                break;
            case Green:
                setValueText(OptionMessages.Background_Green);
                break;
            case Red:
                setValueText(OptionMessages.Background_Red);
                break;
        }
    }

    @Override
    public LocalizedMessage getDescription(BackgroundMode value) {
        switch (value) {
            case Normal:
                return OptionMessages.Background_Normal_Description;
            case Dimmed:
                return OptionMessages.Background_Dimmed_Description;
            // All solid-colour modes share one description.
            default:
                return OptionMessages.Background_Color_Description;
        }
    }

    @Override
    public LocalizedMessage getTitle(BackgroundMode value) {
        return OptionMessages.Background;
    }

    @Override
    public void setValue(final BackgroundMode value) {
        getSettings().setBattleBG(value);
    }

    @Override
    public BackgroundMode getValue() {
        return getSettings().getBattleBG();
    }
}
