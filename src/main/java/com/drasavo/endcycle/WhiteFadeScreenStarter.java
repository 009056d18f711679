package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.screens.faders.FadeType;

public class WhiteFadeScreenStarter implements ScreenStarter
{
	@Override
	public void start(final BaseScreen parent)
	{
		// Switches to the new screen through a white fade.
		parent.switchTo(new WhiteFadeScreen(), FadeType.FADE_TO_WHITE);
	}
}
