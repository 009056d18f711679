package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

/**
 * Top-level options screen; entries are shown in the order they are added.
 */
public class OptionsMenu extends LocalizedEntry {
    public OptionsMenu(final ScreenContext screenContext, final SettingsModel settingsModel, final SettingsManager settingsManager) {
        super(OptionMessages.Header);

        addEntry(new MusicVolumeOption(settingsModel, settingsManager));
        addEntry(new SoundEffectsOption(settingsModel, settingsManager));
        // Sub-menus are opened through NestedMenuOption, which shares the same model and manager.
        addEntry(new NestedMenuOption(screenContext, OptionMessages.Input, new InputSettingsMenu(screenContext, settingsModel, settingsManager)));
        addEntry(new NestedMenuOption(screenContext, OptionMessages.Video, new VideoOptionsScreen(settingsModel, settingsManager)));
        addEntry(new NestedMenuOption(screenContext, OptionMessages.Misc, new MiscOptionsGroup(settingsModel, settingsManager)));
        addEntry(new NestedMenuOption(screenContext, OptionMessages.Accessiblity, new AccessibilityOptionsMenu(settingsModel, settingsManager)));
        addEntry(new GeneralOption(settingsModel, settingsManager));
        // Debug menu is always listed last.
        addEntry(new NestedMenuOption(screenContext, OptionMessages.Debug, new DebugMenu(screenContext, settingsModel, settingsManager)));
        
    }
}
