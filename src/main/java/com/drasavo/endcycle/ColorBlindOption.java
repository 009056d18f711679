/*
 * A toggle option whose title shows the colour-blind setting as on or off. Its toggle flips that
 * flag in the settings model returned by getSettings. Its description is fixed.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class ColorBlindOption extends ToggleOption
{

	public ColorBlindOption(SettingsModel aSettings, SettingsManager aManager)
	{
		super(aSettings, aManager);
	}

	@Override
	public LocalizedMessage getTitle2()
	{
		return getSettings().isColorBlind() ? OptionMessages.Colorblind_On : OptionMessages.Colorblind_Off;
	}

	@Override
	public LocalizedMessage getDescription2()
	{
		return OptionMessages.Colorblind_Description;
	}

	@Override
	public void toggleValue()
	{
		getSettings().setColorBlind(!getSettings().isColorBlind());
	}

}
