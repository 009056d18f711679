/*
 * Each constant holds a ScreenListener built once when the enum loads, and start hands it the
 * asking screen, so every start of BASICS reuses the same FadeToWhiteTransition instance.
 */
package com.drasavo.endcycle.screens.versus.tutorial;

import com.drasavo.endcycle.BaseScreen;
import com.drasavo.endcycle.FadeToWhiteTransition;
import com.drasavo.endcycle.ScreenListener;

/**
 * The tutorials a help entry can start (HelpData.tutorial, read by name); each opens its lesson
 * from the screen that asks for it.
 */
public enum VsTutorials {
    BASICS(new FadeToWhiteTransition());

    public final ScreenListener starter;

    VsTutorials(ScreenListener starter) {
        this.starter = starter;
    }

    public void start(BaseScreen screen) {
        starter.onScreenReady(screen);
    }
}
