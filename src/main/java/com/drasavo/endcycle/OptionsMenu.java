package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

/**
 * Top-level options screen; entries are shown in the order they are added.
 */
public class OptionsMenu extends LocalizedEntry {
    public OptionsMenu(final ScreenContext screenContext, final SettingsModel settingsModel, final SettingsManager settingsManager) {
        super(OptionMessages.Header);

        addListener(new MusicVolumeOption(settingsModel, settingsManager));
        addListener(new SoundEffectsOption(settingsModel, settingsManager));
        // Sub-menus are opened through NestedMenuOption, which shares the same model and manager.
        addListener(new NestedMenuOption(screenContext, OptionMessages.Input, new InputSettingsMenu(screenContext, settingsModel, settingsManager)));
        addListener(new NestedMenuOption(screenContext, OptionMessages.Video, new VideoOptionsScreen(settingsModel, settingsManager)));
        addListener(new NestedMenuOption(screenContext, OptionMessages.Misc, new MiscOptionsGroup(settingsModel, settingsManager)));
        addListener(new NestedMenuOption(screenContext, OptionMessages.Accessiblity, new AccessibilityOptionsMenu(settingsModel, settingsManager)));
        addListener(new GeneralOption(settingsModel, settingsManager));
        // Debug menu is always listed last.
        addListener(new NestedMenuOption(screenContext, OptionMessages.Debug, new DebugMenu(screenContext, settingsModel, settingsManager)));
        
    }
}
