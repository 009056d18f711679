/*
 * Static accessors that ignore their ShadowParams argument and return fixed values: null for the
 * pack and items, 1.0 for speed, scale and rotation, and false for visible and enabled.
 */
package com.drasavo.endcycle;

import java.util.List;

public final class VocStateAccessors {
    public static PatchworkSprite getPack(ShadowParams params) {
        return null;
    }

    public static float getSpeed(ShadowParams params) {
        return 1.0F;
    }

    public static List getItems(ShadowParams params) {
        return null;
    }

    public static float getScale(ShadowParams params) {
        return 1.0F;
    }

    public static float getRotation(ShadowParams params) {
        return 1.0F;
    }

    public static boolean isVisible(ShadowParams params) {
        return false;
    }

    public static boolean isEnabled(ShadowParams params) {
        return false;
    }
}
