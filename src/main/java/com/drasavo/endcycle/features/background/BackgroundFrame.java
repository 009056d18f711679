/*
 * One layer's settings. Drift defaults to 0 and parallax to 1, so a layer given only an image
 * holds still on its own and moves with the field.
 */
package com.drasavo.endcycle.features.background;

import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.proguard.KeepClass;

import lombok.Data;

/**
 * One layer of a background: an image tiled over the view, drifting at its own speed and
 * following the camera by its parallax factor.
 */
@Data
@KeepClass
public class BackgroundFrame {
    public DrawableId image;
    /** Drift in units per second. */
    public float speedX, speedY;
    /** Share of the camera offset the layer follows: 0 stays put, 1 moves with the field. */
    public float parallax = 1;
}
