/*
 * Draws one border piece four times, once at each corner of a rectangle. The two shorter overloads
 * fill in no rotation and then the default color, and pass straight down to drawColoredBorder,
 * which does all the drawing.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.graphics.Drawable;

public class BorderRenderer {

    @SuppressWarnings("WeakerAccess")
    public static void drawBorder(DrawBatch batch, Drawable border,
                                  float x, float y,
                                  float width, float height) {
        drawRotatedBorder(batch, border, x, y, width, height, RenderDefaults.NO_ROTATION);
    }

    @SuppressWarnings("WeakerAccess")
    public static void drawRotatedBorder(DrawBatch batch, Drawable border,
                                         float x, float y,
                                         float width, float height,
                                         double angle) {
        drawColoredBorder(batch, border, GameColors.DEFAULT_COLOR, x, y, width, height, angle);
    }

    public static void drawColoredBorder(DrawBatch batch, Drawable border, Color color,
                                         float x, float y,
                                         float width, float height,
                                         double angle) {
        float x2 = x + width;
        float y2 = y + height;

        // The corners are drawn top-left, top-right, bottom-left, then bottom-right. Each call
        // gets its own sign pair in the third and fourth arguments: the right-hand copies take -1
        // first and the bottom copies take -1 second.
        border.draw(batch, x, y2, 1f, 1f, angle, -1, 1, color);
        border.draw(batch, x2, y2, -1f, 1f, angle, -1, 1, color);
        border.draw(batch, x, y, 1f, -1f, angle, -1, 1, color);
        border.draw(batch, x2, y, -1f, -1f, angle, -1, 1, color);
    }
}
