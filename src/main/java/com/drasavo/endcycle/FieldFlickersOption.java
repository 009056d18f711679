/*
 * Settings entry that toggles the field flickers setting, either on activation or on a press of
 * menu left or right, and keeps its title in step with that setting.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;

public class FieldFlickersOption extends SettingsOptionItem
{
	public FieldFlickersOption(SettingsModel model, SettingsManager settings)
	{
		// No title is passed here; refreshLabel sets it from the current setting.
		super(model, settings, null, OptionMessages.FieldFlickers_Description);
		refreshLabel();
	}

	@Override
	public void onActivate()
	{
		getSettings().setFieldFlickers(!getSettings().isFieldFlickers());
		refreshLabel();
	}

	public void refreshLabel()
	{
		setTitle(getSettings().isFieldFlickers() ? OptionMessages.FieldFlickers_On : OptionMessages.FieldFlickers_Off);
	}

	@Override public boolean triggerTouch(TouchEvent touchEvent)
	{
		// Touches are left unhandled by this item.
		return false;
	}

	@Override public boolean triggerButton(InputEvent inputEvent)
	{
		// Left and right both flip the same flag, and only press events trigger it.
		if (inputEvent.isPressed())
			if (inputEvent.matchesKey(KeyCode.MENU_LEFT) || inputEvent.matchesKey(KeyCode.MENU_RIGHT))
		{
			onActivate();
			return true;
		}
		return false;
	}
}
