/*
 * Message screen for a dropped online connection. When its state reaches 3, it fades to white into
 * the screen given at construction.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.MenuMessages;
import com.drasavo.endcycle.engine.screens.faders.FadeType;

public class LostConnectionScreen extends MenuScreen2 {

	public final BaseScreen transition;

	public LostConnectionScreen(BaseScreen transition) {
		this(MenuMessages.Online_LostConnection, transition);
	}

	@Override
	public void setState(int state) {
		// The base class handles the state first, and the switch follows only for state 3.
		super.setState(state);
		if(state == 3) {
			getScreen().switchTo(transition, FadeType.FADE_TO_WHITE);
		}
	}

	public LostConnectionScreen(LocalizedMessage message, BaseScreen transition) {
		super(message);
		this.transition = transition;
	}
}
