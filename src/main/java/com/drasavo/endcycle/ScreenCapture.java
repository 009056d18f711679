/*
 * Grabs the current framebuffer into a libGDX Pixmap.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

/**
 * Reads what is on screen.
 */
public final class ScreenCapture {

    /**
     * The back buffer's pixels; rows come bottom first, so the image is upside down.
     */
    public static Pixmap capture() {
        // Covers the whole back buffer from the origin, in physical pixels. The returned Pixmap
        // holds native memory, which the caller must dispose.
        return com.badlogic.gdx.utils.ScreenUtils.getFrameBufferPixmap(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
    }
}
