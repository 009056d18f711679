/*
 * Maps each transition kind to a fader widget. getProcessor builds a new one on every call,
 * because the shown faders keep per-transition progress. The two battle kinds share one fader
 * class.
 */
package com.drasavo.endcycle.engine.screens.faders;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.BattleStartFade;
import com.drasavo.endcycle.DelegatingWidget;
import com.drasavo.endcycle.FadingOverlay;

/**
 * The ways a {@link com.drasavo.endcycle.FadeTransition} can pass from one screen to the next.
 */
public enum FadeType
{
    /** Fades the screen out to black and the next one in from black. */
    FADE_TO_BLACK,
    /** Fades the screen out to white and the next one in from white. */
    FADE_TO_WHITE,
    /** A quick fade through black, for moving on within one flow. */
    FADE_TO_NEXT,
    /** Fades to black, then bars slide away from the middle to show the next screen. */
    OPEN_BOX,
    /** Bars slide in over the screen, then the next screen fades in from black. */
    CLOSE_BOX,
    /** The battle-start zoom, used when a battle restarts. */
    BATTLE_FADE_1,
    /** The battle-start zoom, used when a battle begins. */
    BATTLE_FADE_2;

    /**
     * Creates a new fader for one transition of this type.
     */
    public DelegatingWidget getProcessor()
    {
        switch (this)
        {
            case FADE_TO_WHITE:
                // 3 per second gives about 0.33 s for each half.
                return new ColorFade(Color.WHITE, 3f);
            case FADE_TO_NEXT:
                // Twice the usual speed: about 0.17 s per half.
                return new ColorFade(Color.BLACK, 6f);
            case OPEN_BOX:
                return new FadingOverlay();
            case CLOSE_BOX:
                return new BoxCloseFade();
            case BATTLE_FADE_1:
            case BATTLE_FADE_2:
                return new BattleStartFade();
            // FADE_TO_BLACK lands here: black at 3 per second.
            default:
                return new ColorFade(Color.BLACK, 3f);
        }
    }
}
