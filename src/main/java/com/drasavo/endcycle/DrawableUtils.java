package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;

/**
 * Utility class for the various {@link Drawable} impls.
 */
public final class DrawableUtils {

    /**
     * Always throws, so no instance can exist.
     */
    public DrawableUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * @return the given array after assigning each entry the given tint.
     */
    public static Drawable[] applyTint(Drawable[] drawables, float red, float green, float blue, float alpha) {
        // Tints in place and returns the same array. A null entry throws NullPointerException.
        for (int i = 0; i < drawables.length; i++) {
            drawables[i].setTint(red, green, blue, alpha);
        }
        return drawables;
    }

}
