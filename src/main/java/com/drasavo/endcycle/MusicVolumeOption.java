/*
 * Volume slider for music. It reads its position from the stored settings, and on a change it
 * writes the value both to the settings and to the owner's live music volume.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class MusicVolumeOption extends VolumeSlider {
    public MusicVolumeOption(final SettingsModel window, final SettingsManager modal) {
        super(window, modal, OptionMessages.Music_Volume, null);
    }

    @Override
    public void applyValue(final float percent) {
        getSettings().setMusicVolume(percent);
        getOwner().setMusicVolume(percent);
    }

    @Override
    public float getValue() {
        return getSettings().getMusicVolume();
    }
}
