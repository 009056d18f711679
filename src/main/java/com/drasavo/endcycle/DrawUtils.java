/*
 * Draws a Drawable's current image over a box. The batch colour is multiplied by a tint for this
 * one draw and restored afterwards. Nine-patch images stretch through their own drawBox, and other
 * images draw one animation frame chosen by time.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.graphics.Drawable;

/**
 * Draws a drawable's image stretched over a box, as a nine-patch when it is one.
 */
public final class DrawUtils {

    public static void draw(DrawBatch batch, Drawable drawable, float x, float y, float width, float height) {
        // Uses the drawable's own tint and animation time.
        draw(batch, drawable, drawable.getTint(), x, y, width, height, drawable.getAnimState());
    }

    /**
     * Tinted by the batch colour times the tint; the box shows the frame at the given time when
     * the image is no nine-patch.
     */
    public static void draw(DrawBatch batch, Drawable drawable, Color tint, float x, float y, float width, float height, double time) {
        AnimatedDrawable image = drawable.getToDraw();
        if (image == null) {
            // When there is no image, nothing is drawn and the batch colour is left untouched.
            return;
        }
        // The packed float restores the exact previous colour in a single call. Tints multiply:
        // batch alpha 0.5 with tint alpha 0.5 draws at 0.25.
        float packed = batch.getPackedColor();
        Color color = batch.getColor();
        batch.setColor(color.r * tint.r, color.g * tint.g, color.b * tint.b, color.a * tint.a);
        if (image.getNinePatch() != null) {
            image.drawBox(batch, x, y, width, height);
        } else {
            batch.draw(image.getFrameRegion(time), x, y, width, height);
        }
        batch.setPackedColor(packed);
    }
}
