/*
 * Offers the lobby game modes that report themselves visible, in enum declaration order, under the
 * label "Mode:". Each mode is drawn centred by name in the white font.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameModeType;

import java.util.ArrayList;
import java.util.List;

public class LobbyGameModeSelector extends OptionSelector<LobbyGameModeType>
{
	
	public LobbyGameModeSelector()
	{
		// getVisibleModes must be static, because an instance method can't be called inside the
		// super() argument.
		super(getVisibleModes());
		this.setRenderer(this::renderMode);
		setLabel("Mode:");
	}
	
	public static List<LobbyGameModeType> getVisibleModes()
	{
		List<LobbyGameModeType> types = new ArrayList<LobbyGameModeType>();
		for(LobbyGameModeType mode: LobbyGameModeType.values())
		{
			if(mode.isVisible())
				types.add(mode);
		}
		return types;
	}

	public void renderMode(LobbyGameModeType anObject, LabelBuilder aParams)
	{
		aParams.centerAndReset().setFont(Fonts.FONT_WHITED).draw(anObject.getName());
	}


}
