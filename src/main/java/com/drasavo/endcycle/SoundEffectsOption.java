/*
 * Volume slider for sound effects that reads its value from the settings and applies each new
 * value to both the settings and the owning model.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class SoundEffectsOption extends VolumeSlider {

	public SoundEffectsOption(SettingsModel owner, SettingsManager settings) {
		super(owner, settings, OptionMessages.Sound_Effects, null);
	}

	@Override
	public void applyValue(float value) {
		getSettings().setSoundEffectsVolume(value);
		getOwner().setSoundEffectsVolume(value);
	}

	@Override
	public float getValue() {
		return getSettings().getSoundEffectsVolume();
	}
}
