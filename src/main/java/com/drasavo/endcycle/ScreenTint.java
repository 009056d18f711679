/*
 * A full-screen overlay on layer 0 that is never hidden. It fills the screen with a copy of the
 * given colour at half its alpha.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;

/**
 * Tints the whole screen, under everything else, with a menu screen's colour at half strength, so
 * the game's background still shows through.
 */
public class ScreenTint extends BaseScreenObject {
    public static final float STRENGTH = 0.5f;

    public final Color color;

    public ScreenTint(Color color) {
        // The colour is copied, so later changes to the caller's Color do not reach the tint.
        this.color = new Color(color);
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        // Only alpha is scaled. A colour with alpha 0.8 fills at 0.4, while red, green and blue
        // are unchanged.
        batch.fillScreen(color.r, color.g, color.b, color.a * STRENGTH);
    }

    @Override
    public byte getLayer() {
        return 0;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean remove() {
        return false;
    }
}
