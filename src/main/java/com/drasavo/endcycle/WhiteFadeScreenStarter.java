/*
 * Once its screen is ready, switches that screen to a new TutorialBattle with a fade to white.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.screens.faders.FadeType;

public class WhiteFadeScreenStarter implements ScreenListener
{
	@Override
	public void onScreenReady(final BaseScreen parent)
	{
		parent.switchTo(new TutorialBattle(), FadeType.FADE_TO_WHITE);
	}
}
