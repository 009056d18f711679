/*
 * Sets the same tint on every drawable in an array, in array order.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;

/**
 * Tints groups of drawables.
 */
public final class DrawableTinter {

    public static void applyTint(Drawable[] drawables, float r, float g, float b, float a) {
        for (Drawable drawable : drawables) {
            drawable.setTint(r, g, b, a);
        }
    }
}
