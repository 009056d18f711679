/*
 * Reads the battle background mode from the game settings. It tells a background screen whether to
 * draw its own layers and which overlay to lay over the whole view.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.background.BackgroundMode;

/**
 * Applies the battle background setting ({@link BackgroundMode}) to a battle's background: the
 * colour modes replace the layers with a solid colour, Dimmed darkens them.
 */
public class BackgroundHelper {

    public static BackgroundMode getMode() {
        // While GameSettings.instance is null the mode is Normal, so nothing is hidden or tinted.
        return GameSettings.instance == null ? BackgroundMode.Normal : GameSettings.getInstance().getBattleBG();
    }

    /**
     * Whether the background's own layers are drawn.
     */
    public static boolean shouldDraw(BackgroundScreen screen) {
        BackgroundMode mode = getMode();
        // The colour modes skip the layers because drawEffects covers the view with an opaque fill
        // anyway.
        return mode == BackgroundMode.Normal || mode == BackgroundMode.Dimmed;
    }

    /**
     * Fills the view with the colour of the mode; Normal draws nothing.
     */
    public static void drawEffects(BackgroundScreen screen, DrawBatch batch) {
        switch (getMode()) {
            case Dimmed:
                // Half-alpha black over layers that are still drawn, which darkens them.
                batch.drawRect(0, 0, screen.viewWidth, screen.viewHeight, 0, 0, 0, 0.5f);
                break;
            case Black:
                batch.drawRect(0, 0, screen.viewWidth, screen.viewHeight, 0, 0, 0, 1);
                break;
            case Blue:
                // Opaque fills with one channel at 0.25 give dark blue, green or red.
                batch.drawRect(0, 0, screen.viewWidth, screen.viewHeight, 0, 0, 0.25f, 1);
                break;
            case Green:
                batch.drawRect(0, 0, screen.viewWidth, screen.viewHeight, 0, 0.25f, 0, 1);
                break;
            case Red:
                batch.drawRect(0, 0, screen.viewWidth, screen.viewHeight, 0.25f, 0, 0, 1);
                break;
            default:
                break;
        }
    }
}
