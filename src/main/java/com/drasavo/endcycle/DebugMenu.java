/*
 * Builds the localized debug menu from option items that all share one settings model and settings
 * manager. The last item is a nested entry that pushes a cheats menu onto the given screen
 * context.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

/**
 * A debug menu
 */
public class DebugMenu extends LocalizedEntry {
    public DebugMenu(ScreenContext menu, SettingsModel model, SettingsManager settings) {
        super(OptionMessages.Debug);

        addListener(new DeleteAllOption(model, settings));
        addListener(new DeleteInventoryOption(model, settings));
        addListener(new ResetOption(model, settings));
        // The mobile UI toggle is only added when ScreenUtils.isMobile() returns false.
        if (!ScreenUtils.isMobile()) {
            addListener(new MobileUiOption(model, settings));
        }
        addListener(new ExtraOption(model, settings));
        addListener(new ConModeOption(model, settings));
        addListener(new NestedMenuOption(menu, OptionMessages.Cheats, new CheatsMenu(model, settings)));
    }
}
