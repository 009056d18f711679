/*
 * Settings row for the ConMode flag. Its title shows the current on or off state. Activating it,
 * or pressing left or right, flips the flag, stores it in the settings, refreshes the title and
 * plays the select sound.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class ConModeOption extends SettingsOptionItem {
    public ConModeOption(final SettingsModel window, final SettingsManager modal) {
        // No title is passed here; updateLabel sets it right away from the stored flag.
        super(window, modal, null, null);
        updateLabel();
    }

    @Override
    public void onActivate() {
        toggleConMode();
    }

    public void updateLabel() {
        final LocalizedMessage message = getSettings().isConMode() ?
                OptionMessages.ConMode_On : OptionMessages.ConMode_Off;
        setTitle(message);
    }

    public void toggleConMode() {
        final boolean conMode = !getSettings().isConMode();
        getSettings().setConMode(conMode);
        updateLabel();
        getParentScreen().playSound(Sounds.ui_select);
    }

    @Override
    public boolean triggerButton(final InputEvent input) {
        // Both directions toggle because the option has only two states. Only a press is acted on,
        // so a release does nothing.
        if (input.isPressed() && (input.matchesKey(KeyCode.MENU_RIGHT)
                || input.matchesKey(KeyCode.MENU_LEFT))) {
            toggleConMode();
            return true;
        }
        return false;
    }

    @Override
    public boolean triggerTouch(final TouchEvent event) {
        // Touches are never consumed by this row.
        return false;
    }
}
