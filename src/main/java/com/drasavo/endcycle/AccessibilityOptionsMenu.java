/*
 * Builds the accessibility entry under its localized title and attaches five option listeners,
 * each given the same settings model and settings manager.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

/**
 * Accessibility settings: colour-blind mode and the battle effects that can be turned down.
 */
public class AccessibilityOptionsMenu extends LocalizedEntry {

    public AccessibilityOptionsMenu(SettingsModel settings, SettingsManager manager) {
        super(OptionMessages.Accessiblity);

        addListener(new ColorBlindOption(settings, manager));
        addListener(new FieldFlickersOption(settings, manager));
        addListener(new BattleShakeOption(settings, manager));
        addListener(new BattleZoomOption(settings, manager));
        addListener(new BackgroundModeOption(settings, manager));
    }
}
