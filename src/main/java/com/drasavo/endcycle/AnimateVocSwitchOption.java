/*
 * Settings toggle for the model's animate-role-change flag: ToggleOption calls toggleValue on
 * activation and then re-reads getTitle2, so the title shown follows the flag.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class AnimateVocSwitchOption extends ToggleOption {
	public AnimateVocSwitchOption(SettingsModel settings, SettingsManager manager) {
		super(settings, manager);
	}

	@Override
	public LocalizedMessage getTitle2() {
		// The flag is read live, so the title changes only when labels are refreshed.
		return getSettings().isAnimateRoleChange() ? OptionMessages.AnimateVocSwitch_On : OptionMessages.AnimateVocSwitch_Off;
	}

	@Override
	public LocalizedMessage getDescription2() {
		return OptionMessages.AnimateVocSwitch_Description;
	}

	@Override
	public void toggleValue() {
		getSettings().setAnimateRoleChange(!getSettings().isAnimateRoleChange());
	}
}
