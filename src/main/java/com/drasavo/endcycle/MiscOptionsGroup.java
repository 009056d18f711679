/*
 * Builds the Misc settings group from seven option entries, each sharing the same SettingsModel
 * and SettingsManager, and adds them in a fixed sequence.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class MiscOptionsGroup extends LocalizedEntry {

	public MiscOptionsGroup(SettingsModel settings, SettingsManager manager) {
		super(OptionMessages.Misc);

		addListener(new MenuThemeOption(settings, manager));
		addListener(new AutoRecordOption(settings, manager));
		addListener(new ButtonTipsOption(settings, manager));
		addListener(new VibrationsOption(settings, manager));
		addListener(new VocProModeOption(settings, manager));
		addListener(new AnimateVocSwitchOption(settings, manager));
		addListener(new InfiniteVocSwitchOption(settings, manager));
	}
}
