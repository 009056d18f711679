package com.drasavo.endcycle;

/**
 * Default values of drawing calls.
 */
public final class RenderDefaults {

    /** Angle of an unrotated drawing. */
    public static final double NO_ROTATION = 0;
}
