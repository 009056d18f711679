/*
 * Scales a sprite's width for one tile step: getScaleXAt multiplies the base horizontal scale by a
 * share that changes linearly over MOVE_TIME. updateAnimationDuration gives the state that same
 * length, so the animation ends as the share reaches its end value.
 */
package com.drasavo.endcycle.engine.graphics.patchworks.special;

import com.drasavo.endcycle.engine.graphics.patchworks.PatchworkState;

/**
 * A state for tile-wise motion: forward the sprite narrows away as it leaves a tile, backward it
 * widens again as it arrives, over {@link #MOVE_TIME}.
 */
public class TileMovePatchworkState extends PatchworkState {

    public static final float MOVE_TIME = 0.1f;

    public final boolean backward;

    public TileMovePatchworkState(boolean backward) {
        this.backward = backward;
    }

    @Override
    public PatchworkState createEmpty() {
        // The empty copy keeps the direction, so a forward state never turns into a backward one.
        return new TileMovePatchworkState(backward);
    }

    /**
     * Width share at the given time: 1 to 0 forward, 0 to 1 backward.
     */
    public float getWidthAt(double stateTime) {
        // Clamped to 0..1, so times before 0 or past MOVE_TIME hold the end values; e.g. 0.05 s
        // gives progress 0.5, which is width 0.5 either way.
        float progress = (float) Math.min(Math.max(stateTime / MOVE_TIME, 0), 1);
        return backward ? progress : 1 - progress;
    }

    @Override
    public float getScaleXAt(double stateTime) {
        return getScaleX() * getWidthAt(stateTime);
    }

    @Override
    public void updateAnimationDuration() {
        setAnimationDuration(MOVE_TIME);
    }
}
