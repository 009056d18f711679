/*
 * Builds the input settings entry: button tips always come first, then vibration on mobile or a
 * keyboard-binding screen elsewhere, and last the controller selection screen.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class InputSettingsMenu extends LocalizedEntry {

    public InputSettingsMenu(ScreenContext context, SettingsModel options, SettingsManager saver) {
        super(OptionMessages.Input);

        addListener(new ButtonTipsOption(options, saver));
        // Mobile and non-mobile builds each get exactly one of these two entries, always in the
        // second slot.
        if (ScreenUtils.isMobile()) {
            addListener(new VibrationsOption(options, saver));
        } else {
            addListener(
                    new NestedMenuOption(context, OptionMessages.Keyboard_Controls, new ControllerBindingScreen(
                            context,
                            InputManager.keyboardController
                    ))
            );
        }

        addListener(new ControllerSelectionScreen(context));
    }
}
