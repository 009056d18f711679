/*
 * Settings toggle for button tips. The title is read from the current setting on every call.
 * toggleValue flips that setting, stores it through the settings manager and passes the same value
 * to the owner, so both agree.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class ButtonTipsOption extends ToggleOption {

	public ButtonTipsOption(final SettingsModel model, final SettingsManager settings) {
		super(model, settings);
	}

	@Override
	public LocalizedMessage getTitle2() {
		return getSettings().isButtonTips() ? OptionMessages.Button_Tips_On : OptionMessages.Button_Tips_Off;
	}

	@Override
	public LocalizedMessage getDescription2() {
		return OptionMessages.Button_Tips_Description;
	}

	@Override
	public void toggleValue() {
		boolean newVal = !getSettings().isButtonTips();
		getSettings().setButtonTips(newVal);
		// The owner applies the new setting at once.
		getOwner().setButtonTips(newVal);
	}

}
