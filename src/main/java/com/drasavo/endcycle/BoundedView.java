/*
 * Keeps the window size, the logical game size, the scales, the centring offsets and the frame
 * buffer in step. resize computes all of them, publishes the logical size to ScreenMetrics, then
 * rebuilds the buffer and resizes the attached screen. setBounds, setQuality and setFilter redo
 * only the parts they affect, and only once a window size is known. Subclasses choose the bounds
 * per orientation and whether the aspect ratio is kept.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

/**
 * Render surface whose logical size stays within bounds: the largest scale at which the minimum
 * size fits the window is used, and the view grows towards the maximum size to fill the rest. The
 * game is drawn into a buffer of the logical size times the quality, then scaled into the window,
 * centred.
 */
public abstract class BoundedView implements RenderSurface {

    public final DrawBatch batch;
    public int minWidth, minHeight, maxWidth, maxHeight;
    public int windowWidth, windowHeight;
    public float scaleX = 1, scaleY = 1;
    /**
     * Window pixels left of and below the view, which is centred.
     */
    public float offsetX, offsetY;
    public int quality = 1;
    public Texture.TextureFilter filter = Texture.TextureFilter.Nearest;
    public Input.Orientation orientation = Input.Orientation.Landscape;
    public FrameBuffer frameBuffer;
    public BaseScreen game;

    /**
     * No resize happens here because the window size is still 0, so the abstract methods are not
     * called during construction.
     */
    public BoundedView(DrawBatch batch, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        this.batch = batch;
        setBounds(minWidth, minHeight, maxWidth, maxHeight);
    }

    /**
     * Applies the bounds of the new orientation.
     */
    public abstract void onOrientationChanged(Input.Orientation orientation);

    /**
     * Whether the view keeps its aspect ratio (letterboxed) rather than stretching to the window.
     */
    public abstract boolean keepsAspect();

    public void setBounds(int minWidth, int minHeight, int maxWidth, int maxHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        // Bounds set before the first resize are only stored; later changes refit the current
        // window at once.
        if (windowWidth > 0 && windowHeight > 0) {
            resize(windowWidth, windowHeight);
        }
    }

    @Override
    public void setOrientation(Input.Orientation orientation) {
        this.orientation = orientation;
        onOrientationChanged(orientation);
    }

    /**
     * Fits the logical size to the window, sets it as the game's viewport, and resizes the buffer
     * and the current screen.
     */
    @Override
    public void resize(int width, int height) {
        windowWidth = width;
        windowHeight = height;
        // Largest scale at which the minimum size fits: a minimum of 240 by 160 in a 1280 by 720
        // window gives min(5.33, 4.5) = 4.5.
        float scale = Math.min(width / (float) minWidth, height / (float) minHeight);
        // The window at that scale, clamped to the bounds: with a maximum of 320 by 180 this gives
        // 284 by 160.
        int gameWidth = Math.min(maxWidth, Math.max(minWidth, (int) (width / scale)));
        int gameHeight = Math.min(maxHeight, Math.max(minHeight, (int) (height / scale)));
        if (keepsAspect()) {
            // With the aspect kept, both axes use 4.5 and leftover window space becomes borders.
            // Otherwise each axis stretches on its own, here 1280 / 284 ≈ 4.51 and 720 / 160 =
            // 4.5.
            scaleX = scaleY = scale;
        } else {
            scaleX = width / (float) gameWidth;
            scaleY = height / (float) gameHeight;
        }
        // Centres the view: (1280 - 284 * 4.5) / 2 = 1 pixel at the left and 0 below.
        offsetX = (width - gameWidth * scaleX) * 0.5f;
        offsetY = (height - gameHeight * scaleY) * 0.5f;
        // The viewport must be set before updateFrameBuffer, which reads its size back from
        // ScreenMetrics.
        ScreenMetrics.setViewport(gameWidth, gameHeight);
        ScreenMetrics.viewportWidth = gameWidth;
        ScreenMetrics.viewportHeight = gameHeight;
        updateFrameBuffer();
        if (game != null) {
            game.resize(orientation, gameWidth, gameHeight);
        }
    }

    public void updateFrameBuffer() {
        int bufferWidth = ScreenMetrics.getWidth() * quality;
        int bufferHeight = ScreenMetrics.getHeight() * quality;
        // The buffer is reused while its size is unchanged; otherwise the old one is disposed
        // before a new one is made.
        if (frameBuffer != null && frameBuffer.getWidth() == bufferWidth && frameBuffer.getHeight() == bufferHeight) {
            return;
        }
        if (frameBuffer != null) {
            frameBuffer.dispose();
        }
        // A 284 by 160 view at quality 2 gets a 568 by 320 buffer.
        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, bufferWidth, bufferHeight, false);
        frameBuffer.getColorBufferTexture().setFilter(filter, filter);
    }

    /**
     * The logical x of a window pixel x.
     */
    @Override
    public int getScaledSize(int input) {
        // With offset 1 and scale 4.5, window x 641 gives (641 - 1) / 4.5 = 142.2, truncated to
        // 142.
        return (int) ((input - offsetX) / scaleX);
    }

    /**
     * The logical y of a window pixel y counted from the bottom.
     */
    @Override
    public int getWidthFor(int height) {
        return (int) ((height - offsetY) / scaleY);
    }

    @Override
    public void setQuality(int multiplier) {
        quality = multiplier;
        // Before the first resize only the value is stored, and resize builds the buffer later.
        if (windowWidth > 0) {
            updateFrameBuffer();
        }
    }

    @Override
    public int getQuality() {
        return quality;
    }

    @Override
    public Texture.TextureFilter getFilter() {
        return filter;
    }

    @Override
    public void setFilter(Texture.TextureFilter filter) {
        this.filter = filter;
        if (frameBuffer != null) {
            frameBuffer.getColorBufferTexture().setFilter(filter, filter);
        }
    }

    /**
     * The screen that is resized with the view.
     */
    @Override
    public void setGame(BaseScreen game) {
        this.game = game;
        // The screen is sized at once to the current logical size.
        game.resize(orientation, ScreenMetrics.getWidth(), ScreenMetrics.getHeight());
    }

    @Override
    public boolean isEnabled() {
        // False until the first resize has made the buffer.
        return frameBuffer != null;
    }

    @Override
    public FrameBuffer getFrameBuffer() {
        return frameBuffer;
    }

    /**
     * Window pixels per logical unit.
     */
    @Override
    public float getScaleX() {
        return scaleX;
    }

    @Override
    public float getScaleY() {
        return scaleY;
    }

    /**
     * The left inset of the view in the window.
     */
    @Override
    public float getScale() {
        return offsetX;
    }

    /**
     * The bottom inset of the view in the window.
     */
    @Override
    public float getAlpha() {
        return offsetY;
    }
}
