/*
 * Gathers the position, elevation, alpha, scale and flips of one object's shadow together with the
 * drawables to shade, so the renderer needs nothing else from the object.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.DrawableState;

import java.util.List;

/**
 * What {@link ShadowRenderer} needs to draw the shadow of an object. {@link VocStateAccessors}
 * holds the plain answers for objects that have nothing of their own to give.
 */
public interface ShadowParams {

    float getShadowX();

    float getShadowY();

    /**
     * Height above the ground; higher objects cast smaller and fainter shadows.
     */
    float getShadowElevation();

    float getShadowAlpha();

    /**
     * The sprite whose current state is drawn as a shadow, or null.
     */
    PatchworkSprite getTimer();

    float getScaleX();

    float getScaleY();

    boolean isFlipX();

    boolean isFlipY();

    /**
     * Extra drawable states drawn as shadows, or null.
     */
    List<DrawableState> getStates();
}
