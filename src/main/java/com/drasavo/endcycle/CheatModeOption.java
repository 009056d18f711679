/*
 * Settings entry that can only turn cheat mode on. Activating it while cheats are off opens a
 * confirmation dialog, and confirming enables cheats and changes the title. Activating it while
 * cheats are already on does nothing.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class CheatModeOption extends SettingsOptionItem implements Dialog2.DialogListener
{
	public CheatModeOption(SettingsModel model, SettingsManager settings)
	{
		// The title shows the cheat state as it was at construction.
		super(model, settings, GameServices.getProgress().isCheating() ? OptionMessages.Cheats_Mode_On : OptionMessages.Cheats_Mode_Off, null);
	}

	@Override
	public void onActivate()
	{
		if (!GameServices.getProgress().isCheating())
		{
			final String confirm = OptionMessages.Cheats_Mode_Confirm.format();
			MessageDialog dialog = new MessageDialog(confirm, this);
			getParentScreen().addObject(dialog);
		}
	}

	@Override
	public boolean onConfirm(Dialog2 source)
	{
		GameServices.getProgress().cheat();
		setTitle(OptionMessages.Cheats_Mode_On);
		return true;
	}
}
