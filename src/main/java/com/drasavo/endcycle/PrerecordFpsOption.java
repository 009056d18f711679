/*
 * Settings row that cycles the prerecorded frame rate through FPS_VALUES, writing each choice
 * straight to the settings model. index locates the stored rate when the row gets its screen. Left
 * and right buttons or activation then step it with wraparound, and while the row is selected it
 * draws the current value with animated arrows.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.screens.OptionMessages;
import com.drasavo.endcycle.features.settings.SettingsModel;
import com.drasavo.utils.CColor;

import java.util.Arrays;

public class PrerecordFpsOption extends SettingsOptionItem
{
	// <editor-fold desc="Static Fields">
	public static final int[] FPS_VALUES = new int[]
	{
	    30, 40, 50
	};
	// </editor-fold>
	
	// <editor-fold desc="Fields">
	public int index;
	// </editor-fold>
	
	// <editor-fold desc="Constructors ">
	public PrerecordFpsOption(SettingsModel settings, SettingsManager manager)
	{
		super(settings, manager, OptionMessages.Prerecord_Fps, OptionMessages.Prerecord_Fps_Description);
	}
	// </editor-fold>

	@Override
	public void setParentScreen(BaseScreen parentScreen)
	{
		super.setParentScreen(parentScreen);
		
		index = Arrays.binarySearch(FPS_VALUES, getSettings().getPrerecordedFps());
	}

	public void shiftFps(final int amount)
	{
		// Adding the array length keeps the sum non-negative for a step of -1: from index 0, (0 -
		// 1 + 3) % 3 = 2 selects 50. From index 2, a step of +1 wraps to 0 and selects 30.
		index = (index + amount + FPS_VALUES.length) % FPS_VALUES.length;
		getSettings().setPrerecordedFps(FPS_VALUES[index]);
	}
	
	@Override
	public void onActivate()
	{
		shiftFps(1);
	}

	@Override
	public boolean triggerButton(InputEvent event)
	{
		if(event.isPressed())
		{
			if(event.matchesKey(KeyCode.MENU_LEFT))
			{
				shiftFps(-1);
				return true;
			}
			else if(event.matchesKey(KeyCode.MENU_RIGHT))
			{
				shiftFps(1);
				return true;
			}
		}
		// Released buttons and other keys are left unconsumed for other handlers.
		return false;
	}

	@Override
	public void drawSelectedTag(DrawBatch b, float x, float y, float w, float h)
	{
		float endX = x+w-40, centerY = y+h/2;
		CColor color = isSelected() ? Colors.highlight : null;
		String str = Integer.toString(FPS_VALUES[index]);
		LabelBuilder params = FontDraw.lookup(b).setX(endX).setY(centerY).setIndexAndLength(0).setFont(Fonts.FONT_WHITED).setTint(color).draw(str);

		if(isSelected())
		{
			float localLerp = Interpolations.triangleLerpFull(30, 35);
			params.setX(endX+localLerp).draw(">");
			params.setX(endX-localLerp).draw("<");
		}
	}

	@Override
	public boolean triggerTouch(TouchEvent event)
	{
		return false;
	}
}
