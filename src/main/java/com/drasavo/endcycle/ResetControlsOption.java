/*
 * Settings row that resets one input source's controls only after a second confirmation. The first
 * activation switches into confirming, which relabels the row with the device name. A second
 * activation or a select press then resets the source, and cancel backs out.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;

public class ResetControlsOption extends SettingsOptionItem
{
	// <editor-fold desc="Fields ">
	public String deviceName;
	
	public InputSource controls;
	
	public boolean confirming;
	// </editor-fold>

	// <editor-fold desc="Constructors">
	public ResetControlsOption(String deviceName, InputSource controls)
	{
		super(null, null, OptionMessages.Reset_Controls, null);

		this.deviceName = deviceName;
		this.controls = controls;
		
		setConfirming(false);
	}
	// </editor-fold>

	// <editor-fold desc="Getters & Setters ">
	@Override
	public void drawText(DrawBatch batch, String text, float x, float y, float w, float h)
	{
		text = confirming ? OptionMessages.Reset_Controls_For.format(deviceName):text;
		
		super.drawText(batch, text, x, y, w, h);
	}

	public void setConfirming(boolean confirming)
	{
		this.confirming = confirming;
	}
	// </editor-fold>

	@Override
	public void onActivate()
	{
		if(confirming)
		{
			resetControls();
		}
		else
		{
			setConfirming(true);
		}
	}

	public void resetControls()
	{
		controls.reset();
		getParentScreen().playSound(Sounds.ui_error);
		
		// Leaves confirming, so the next reset needs a fresh confirmation.
		setConfirming(false);
	}

	@Override
	public boolean triggerButton(InputEvent event)
	{
		if(event.isPressed())
		{
			if(event.matchesKey(KeyCode.MENU_SELECT))
			{
				if(confirming)
				{
					resetControls();
					return true;
				}
			}
			else if(event.matchesKey(KeyCode.MENU_CANCEL))
			{
				if(confirming)
				{
					setConfirming(false);
					return true;
				}
			}
		}
		
		// While confirming, every button event is consumed, keeping input on this row until the
		// player confirms or cancels; otherwise nothing is consumed.
		return confirming;
	}

	@Override
	public boolean triggerTouch(TouchEvent event)
	{
		return false;
	}
}
