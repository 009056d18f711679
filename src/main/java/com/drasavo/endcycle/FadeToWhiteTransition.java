/*
 * Once the screen reports it is ready, switches to a new TutorialBattle with a fade-to-white
 * transition.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.screens.faders.FadeType;

public class FadeToWhiteTransition implements ScreenListener {
    @Override
    public void onScreenReady(BaseScreen screen) {
        screen.switchTo(new TutorialBattle(), FadeType.FADE_TO_WHITE);
    }
}
