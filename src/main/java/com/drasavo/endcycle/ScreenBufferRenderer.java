/*
 * In portrait orientation, renders the battle into an offscreen scene buffer at a fixed low
 * resolution, then draws it scaled up on the screen. The scene sits over an enlarged copy of the
 * background and inside a nine-patch border. drawLayer at layer 0 sends drawing into sceneBuffer
 * after saving the batch position, transform and viewport. drawOverlay at layer 12 must follow in
 * the same frame to restore them and composite the result. The buffers exist only after
 * rebuildBuffers with Portrait; otherwise both hooks do nothing.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Matrix4;

public class ScreenBufferRenderer implements LayerRenderer {
    public final BattleScreen host;
    public final Matrix4 transform = new Matrix4();
    /**
     * Framebuffer the batch was using before the switch. It is captured only in fullscreen while
     * the screen renderer has a framebuffer, and drawing resumes there after compositing.
     */
    public FrameBuffer overlayBuffer = null;
    /**
     * Batch position saved at layer 0. Outside fullscreen, drawOverlay multiplies the saved
     * viewport size by these values to get the draw size.
     */
    public float savedX;
    public float savedY;

    /**
     * Viewport saved before switching to the buffer size. drawLayer and captureViewport write it,
     * and drawOverlay and restoreViewport put it back.
     */
    public int savedViewportWidth;
    public int savedViewportHeight;

    /**
     * Offscreen target for the battle scene. It is null outside portrait, which turns off every
     * buffer step.
     */
    public FrameBuffer sceneBuffer;
    /**
     * One fifth of the scene buffer's pixel size; it holds the background drawn behind and around
     * the scene.
     */
    public FrameBuffer previewBuffer;
    /**
     * Pixels per game unit in sceneBuffer, never below 2.
     */
    public int bufferScale;
    /**
     * Scene size in game units: width at most 320, height always 234.
     */
    public int bufferWidth;
    public int bufferHeight;

    public ScreenBufferRenderer(BattleScreen battleScreen) {
        host = battleScreen;
    }

    public boolean isFullscreen() {
        return ScreenMetrics.isFullscreen();
    }

    @Override
    public void update(float delta) {
        EffectUtils.apply(this, delta);
    }

    @Override
    public void drawLayer(DrawBatch batch, byte layer) {
        switch (layer) {
            case 0: {
                if (sceneBuffer != null) {
                    savedX = batch.getX();
                    savedY = batch.getY();
                    // Copies the matrix, so drawOverlay can restore it after the buffer pass has
                    // changed the batch.
                    transform.set(batch.getTransformMatrix());
                    savedViewportWidth = ScreenMetrics.getViewportWidth();
                    savedViewportHeight = ScreenMetrics.getViewportHeight();

                    if (sceneBuffer != null) {
                        if (isFullscreen()) {
                            // overlayBuffer is cleared when the renderer has no framebuffer, so no
                            // buffer left from an earlier frame is resumed.
                            if (ScreenMetrics.instance.getRenderer().getFrameBuffer() != null) {
                                overlayBuffer = batch.getFrameBuffer();
                            } else {
                                overlayBuffer = null;
                            }
                        }
                        // The viewport is set to the buffer size in units while the batch scale
                        // fills the larger texture. For example, 320 x 234 units at scale 3 fill
                        // 960 x 702 pixels.
                        batch.begin(sceneBuffer);
                        batch.clear();
                        batch.setScale(bufferScale, bufferScale);
                        ScreenMetrics.setViewport(bufferWidth, bufferHeight);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void drawOverlay(DrawBatch batch, byte layer) {
        switch (layer) {
            case 12: {
                if (sceneBuffer != null) {

                    // Restores the screen viewport first, so the composite is laid out in screen
                    // units.
                    ScreenMetrics.setViewport(savedViewportWidth, savedViewportHeight);
                    batch.getFrameBuffer();

                    float w = savedViewportWidth * savedX;
                    float h = savedViewportHeight * savedY;
                    RenderSurface surface = ScreenMetrics.instance.getRenderer();
                    float x = surface.getScale();
                    float y = surface.getAlpha();
                    float scale = savedY;

                    if (isFullscreen()) {
                        if (surface instanceof BoundedView) {
                            scale = ((BoundedView) surface).getScaleY();
                        }
                        // Fullscreen uses the full screen height and the screen width minus a
                        // margin of x on each side.
                        w = Gdx.graphics.getWidth() - x * 2;
                        h = Gdx.graphics.getHeight();
                    }

                    // sw is the magnification from buffer pixels to screen, and sh keeps the
                    // buffer's aspect ratio. For example, w 720 over a 960-pixel-wide buffer gives
                    // 0.75, and sh = 0.75 * 702 = 526.5.
                    float sw = w / sceneBuffer.getWidth();
                    float sh = sw * sceneBuffer.getHeight();

                    // Height reserved for the top bar, taken from the grid slot size at the
                    // current scale.
                    float barSize = scale * (GridPattern.getSlotWidth() + (0.5f * GridPattern.getSlotHeight()));

                    // vertical position of the scene, centered below the top bar
                    float top = barSize + (h - barSize - sh) * 0.5f;

                    // The preview is drawn at twice the scene's size and centered on it, so it
                    // extends past the scene on every side.
                    float pw = w * 2;
                    float ph = sh * 2;

                    batch.begin(previewBuffer);
                    batch.setColor(Color.WHITE);
                    batch.begin();

                    // Scales the background so 416 units span the preview width, then draws it
                    // over the whole preview.
                    float backgroundScale = previewBuffer.getWidth() / 416.0F;
                    batch.setScale(backgroundScale, backgroundScale);
                    host.getBackground().drawFrames(batch, 0, 0, previewBuffer.getWidth() / backgroundScale, previewBuffer.getHeight() / backgroundScale);

                    batch.getFrameBuffer();
                    batch.setScale(1f, 1f);
                    if (isFullscreen()) {
                        // In fullscreen, drawing is clipped to the area inside the x and y
                        // margins, so the doubled preview stays within them.
                        batch.clip(x, y, w, Gdx.graphics.getHeight() - y * 2);
                    }
                    batch.setColor(Color.WHITE);
                    batch.drawFrameBuffer(previewBuffer, x + (w - pw) * 0.5f, top + (sh - ph) * 0.5f, pw, ph);

                    // The border is drawn before the scene, so the scene covers its inner part. It
                    // reaches 3 scaled units out from the scene on each side.
                    batch.setColor(Colors.borderColor);

                    int border = (int) (3 * scale);
                    NinePatch patch = Colors.borderSkin.getNinePatch();
                    patch.scale(scale, scale);
                    patch.draw(batch, x - border, top - border, w + (border * 2), sh + (border * 2));
                    // Undoes the scaling on the shared nine-patch so later users get it at its
                    // normal size.
                    patch.scale(1f / scale, 1f / scale);

                    batch.setColor(Color.WHITE);
                    batch.drawFrameBuffer(sceneBuffer, x, top, w, sh);
                    // Ends the fullscreen pass and resumes drawing into the framebuffer that was
                    // active before layer 0, if there was one.
                    if (isFullscreen()) {
                        batch.end();
                        if (overlayBuffer != null) {
                            batch.begin(overlayBuffer);
                        }
                    }
                    // Puts back the transform copied at layer 0.
                    batch.setTransformMatrix(transform);
                }
                break;
            }
        }
    }

    /**
     * Saves the viewport and switches to the buffer size, like layer 0 but without redirecting
     * output. Each call needs a matching restoreViewport.
     */
    public void captureViewport() {
        savedViewportWidth = ScreenMetrics.getViewportWidth();
        savedViewportHeight = ScreenMetrics.getViewportHeight();
        if (sceneBuffer != null) {
            ScreenMetrics.setViewport(bufferWidth, bufferHeight);
        }
    }

    public void restoreViewport() {
        if (sceneBuffer != null) {
            ScreenMetrics.setViewport(savedViewportWidth, savedViewportHeight);
        }
    }

    /**
     * Frees both GPU buffers and nulls the fields, which turns off every buffer step until
     * rebuildBuffers creates them again.
     */
    public void dispose() {
        if (sceneBuffer != null) {
            sceneBuffer.dispose();
            sceneBuffer = null;
        }

        if (previewBuffer != null) {
            previewBuffer.dispose();
            previewBuffer = null;
        }
    }

    public void rebuildBuffers(Input.Orientation orientation) {
        // Old buffers are freed first, so any orientation other than portrait ends up with no
        // buffers.
        dispose();

        if (orientation == Input.Orientation.Portrait) {
            Texture.TextureFilter textureFilter = GameSettings.getInstance().getFilter();
            bufferScale = Math.max(2, GameSettings.getInstance().getGameScale());
            // Field width in panels times the panel width, plus 32, capped at 320. For example, 6
            // panels of 40 give 272.
            bufferWidth = Math.min(320, 32 + host.getField().getPanelWidth() * host.getField().getWidth());
            bufferHeight = 234;

            sceneBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, bufferWidth * bufferScale, bufferHeight * bufferScale, false);
            sceneBuffer.getColorBufferTexture().setFilter(textureFilter, textureFilter);

            // The preview has no alpha channel and uses linear filtering, which smooths it when
            // drawn at double the scene size.
            previewBuffer = new FrameBuffer(Pixmap.Format.RGB888, sceneBuffer.getWidth() / 5, sceneBuffer.getHeight() / 5, false);
            previewBuffer.getColorBufferTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }
}
