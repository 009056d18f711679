/*
 * Holds one background frame's drawable and its accumulated drift. update adds the frame's speed
 * times delta to the drift, and draw tiles the image from an origin that wraps within one tile.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.features.background.BackgroundFrame;

/**
 * The running state of one background layer: its image, tiled over the view, and how far it has
 * drifted.
 */
public class BackgroundLayer {
    public final BackgroundFrame frame;
    public final Drawable drawable;
    public float scrollX, scrollY;

    public BackgroundLayer(BackgroundFrame frame) {
        this.frame = frame;
        // A frame without an image gets a plain Drawable, so draw never meets a null drawable.
        this.drawable = frame.getImage() == null ? new Drawable() : frame.getImage().create();
    }

    public void update(float delta) {
        scrollX += frame.getSpeedX() * delta;
        scrollY += frame.getSpeedY() * delta;
    }

    /**
     * Tiles the image over the view, shifted by the offset (times the parallax) and the drift.
     */
    public void draw(DrawBatch batch, Color tint, float x, float y, float viewWidth, float viewHeight) {
        float width = drawable.getWidth(), height = drawable.getHeight();
        // Also prevents endless loops, since a zero-sized tile would never advance tileX or tileY.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The double modulo keeps the offset within [0, width) even when it is negative, and
        // subtracting width starts one tile before the view's edge. For width 64 and offset -10:
        // (-10 % 64 + 64) % 64 = 54, so startX = -10.
        float startX = ((x * frame.getParallax() + scrollX) % width + width) % width - width;
        float startY = ((y * frame.getParallax() + scrollY) % height + height) % height - height;
        // Tiles continue until they pass the view's width and height, so the view is always
        // covered.
        for (float tileX = startX; tileX < viewWidth; tileX += width) {
            for (float tileY = startY; tileY < viewHeight; tileY += height) {
                drawable.draw(batch, tileX, tileY, tint);
            }
        }
    }
}
