package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;

/**
 * Draws a CharacterGlyph with one of several entry animations.
 */
public final class PackedQuadDrawer {
    
    /**
     * Draw with side-animation: the width grows with the fade, optionally from the right.
     * 
     * @param width Word width at full progress
     * @param height Line height
     */
    public static void drawSlideInX(DrawBatch base, CharacterGlyph text, float x, float y, float width, float height, Color phrasePrimary, StringDisplay.Settings xp) {
        // Width and alpha both scale with fade, so a fade of 0.5 draws half width at half opacity.
        float renderWidth = width * xp.getFade();
        float renderX = x;
        // When growing from the right, x is shifted by the width not yet shown (glyphs are drawn
        // unscaled).
        if (xp.isFromRight()) { //show growing from right instead
            renderX += width * (1 - xp.getFade());
        }
        FontDraw.lookup(base).setPosition(renderX, y).setSize(renderWidth, height).setTint(phrasePrimary).setAlpha(xp.getFade()).draw(text.getRegion());
    }
    
    /**
     * Draw with up and down animation
     * 
     * @param width Word width at full progress
     * @param height Line height
     */
    public static void drawWobble(DrawBatch base, CharacterGlyph text, float x, float y, float width, float height, Color phrasePrimary, StringDisplay.Settings xp) {
        //wobble:
        final float WOBBLE_RANGE = 8;
        float wobblePos = xp.getTime();
        // Rises linearly to 4 at half time, then falls back, assuming time runs from 0 to 1.
        float shakeY = WOBBLE_RANGE * wobblePos;
        if (shakeY >= WOBBLE_RANGE / 2) {
            shakeY = WOBBLE_RANGE - shakeY;
        }

        FontDraw.lookup(base).setPosition(x, shakeY + y).setSize(width, height).setTint(phrasePrimary).setAlpha(xp.getFade()).draw(text.getRegion());
    }

    /**
     * Draw sliding in from the left while bouncing vertically
     * 
     * @param width Word width at full progress
     * @param height Line height
     */
    public static void drawBounceIn(DrawBatch batch, CharacterGlyph text, float x, float y, float width, float height, Color phrasePrimary, StringDisplay.Settings xp) {
        // Slides from 10 pixels left to the rest position over the whole animation.
        float offX = Interpolation.pow2Out.apply(-10, 0, xp.getTime());

        float offY;
        // The first 30% rises 10 pixels; the remaining 70% bounces back down to 0.
        if (xp.getTime() < 0.3F) {
            offY = Interpolation.pow3Out.apply(0, 10, xp.getTime() * (1F / 0.3F));
        } else {
            offY = 10 - new Interpolation.BounceOut(2).apply(0, 10, (xp.getTime() - 0.3F) * (1F / 0.7F));
        }

        FontDraw.lookup(batch).setPosition(x + offX, offY + y).setSize(width, height).setTint(phrasePrimary).setAlpha(xp.getFade()).draw(text.getRegion());
    }
}
