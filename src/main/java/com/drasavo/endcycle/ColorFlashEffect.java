/*
 * Flashes the attached object by starting a tint of DURATION seconds when the effect is
 * initialised. It then counts elapsed time until the effect marks itself inactive.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;

/**
 * Tints the sprite it is attached to in one colour for a moment, as a heal flashes green; it
 * draws nothing itself and ends with the tint.
 */
public class ColorFlashEffect extends OverlayEffect {
    public static final float DURATION = 0.3f;

    public final Color color;

    public ColorFlashEffect(Color color) {
        super(true);
        this.color = color;
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        attached.tint(DURATION, color.r, color.g, color.b, color.a);
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
    }

    @Override
    public void update(float delta) {
        // animState keeps growing, but active switches off only once, when 0.3 seconds have
        // passed, matching the tint's length.
        animState += delta;
        if (active && animState >= DURATION) {
            active = false;
        }
    }
}
