/*
 * Draws dark, flattened and sheared copies of a sprite's parts as ground shadows. drawShadow adds
 * the shadow offset and divides elevation by 80. With simple shadows on, it draws straight to the
 * batch at 60% alpha; otherwise it draws into the shared frame buffer and copies the covered area
 * back at 60% opacity. Each part passes through drawShadowState, which picks the frame and
 * position, and then drawShadowRegion, which builds the transform and grows the static bounds that
 * compositing reads. Every scratch object is static and reused, and non-simple drawing needs
 * frameBuffer set by ensureFrameBuffer first.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.graphics.patchworks.PatchworkState;
import com.drasavo.utils.java.SingletonList;

import java.util.List;

public class ShadowRenderer {

    /**
     * A single reusable list; singletonOf overwrites its one entry, so each call changes the list
     * returned by the previous call.
     */
    public static final List<DrawableState> singleton = new SingletonList<DrawableState>(null);
    /**
     * Scratch region that reduceRegion fills, drawShadowRegion draws, and compositing points at
     * the frame buffer texture.
     */
    public static final TextureRegion region = new TextureRegion();
    /**
     * Union of all shadow quads drawn during the current drawShadow call, with a NaN x meaning
     * empty.
     */
    public static final Rectangle bounds = new Rectangle();
    public static final Rectangle tempBounds = new Rectangle();
    private static final Vector2 size = new Vector2();
    public static final Affine2 transform = new Affine2();
    public static final Matrix4 matrix = new Matrix4();

    /**
     * FrameBuffer used for drawing the shadows
     */
    public static FrameBuffer frameBuffer;

    public static List<DrawableState> singletonOf(DrawableState state) {
        singleton.set(0, state);
        return singleton;
    }

    public static void drawShadow(DrawBatch batch, float xPos, float yPos, ShadowParams params) {
        // Half the screen width is the reference point from which each part's lean is measured.
        final float halfScreenWidthf = ScreenMetrics.getWidth() * 0.5f;

        xPos += params.getShadowX();
        yPos += params.getShadowY();

        // An elevation of 40 becomes 0.5, which drawShadowRegion later turns into a 75% size.
        final float elevation = params.getShadowElevation() / 80f;
        // Alpha is capped at 1, and an alpha of zero or below draws nothing at all.
        float alpha = Math.min(params.getShadowAlpha(), 1f);

        if (alpha > 0) {
            // Marks bounds as empty with NaN so that the first quad drawn starts the union.
            bounds.set(Float.NaN, Float.NaN, Float.NaN, Float.NaN);

            final boolean simpleShadows = GameSettings.getInstance().isSimpleShadows();

            if (simpleShadows) {
                // Simple shadows skip the frame buffer and draw directly with 60% of the alpha.
                alpha *= 0.6f;
            } else {
                // Shadows are collected in the frame buffer and composited afterwards
                batch.begin(frameBuffer);
                batch.pushTransform();
                // The current matrix is saved here and restored before popTransform.
                matrix.set(batch.getTransformMatrix());
                batch.scale(1, 1);
            }

            final PatchworkSprite sprite = params.getTimer();

            // Flipping becomes a negative scale, so scaleX 2 with flipX gives -2.
            final float xScale = params.getScaleX() * (params.isFlipX() ? -1 : 1);
            final float yScale = params.getScaleY() * (params.isFlipY() ? -1 : 1);

            if (sprite != null) {

                final PatchworkState state = sprite.getState();
                if (state != null) {
                    final double animTime = sprite.getTime();

                    final float stateXScale = xScale * state.getScaleX();
                    final float stateYScale = yScale * state.getScaleY();

                    final float spriteXPos = state.getXAt(animTime);
                    final float spriteYPos = state.getYAt(animTime);
                    final float spriteElevation = elevation + (state.getBaseOffsetAt(animTime) / 80f);

                    final float baseX = sprite.computeOffsetX(xPos, xScale, animTime, sprite.getFrame());
                    final float baseY = sprite.computeOffsetY(yPos, yScale, animTime, sprite.getFrameIndex());

                    // Signed distance of the sprite's horizontal midpoint from mid-screen in
                    // half-widths; on a 400-wide screen a midpoint at 300 gives (300-200)/200 =
                    // 0.5, which becomes the shadow's shear and skew.
                    final float diff = (xPos + sprite.getWidth() * 0.5f) - halfScreenWidthf;
                    final float factor = diff / halfScreenWidthf;

                    // Each drawable is placed at the sprite's base position plus the state's and
                    // the drawable's animated offsets, all multiplied by the state scale.
                    for (final DrawableState face : state.getDrawables()) {
                        // The animated scale goes to the position calls as an offset from 1 and
                        // multiplies the final scale.
                        final float xScaleMul = state.getScaleXAt(animTime);
                        final float yScaleMul = state.getScaleYAt(animTime);

                        drawShadowState(batch, baseX + spriteXPos * stateXScale + face.getXPosition(0, xScaleMul - 1, animTime, sprite.getFrame()) * stateXScale,
                                baseY + spriteYPos * stateYScale + face.getYPosition(0, yScaleMul - 1, animTime, sprite.getFrameIndex()) * stateYScale, spriteElevation,
                                stateXScale * xScaleMul, stateYScale * yScaleMul, factor, animTime, face, alpha);
                    }
                }
            }

            // Extra drawable states use the plain position, elevation and scale and their own
            // animation time, and are drawn in addition to any sprite parts.
            final List<DrawableState> states = params.getStates();
            if (states != null) {
                for (final DrawableState face : states) {
                    final float diff = (xPos + face.getWidth() * 0.5f) - halfScreenWidthf;
                    final float factor = diff / halfScreenWidthf;
                    drawShadowState(batch, xPos, yPos, elevation, xScale, yScale, factor,
                            face.getAnimState(), face, alpha);
                }
            }

            // Restores the saved transform and leaves the frame buffer before reading from it.
            if (!simpleShadows) {
                batch.setTransformMatrix(matrix);
                batch.popTransform();
                batch.end();

                // Compositing happens only if at least one quad was drawn, which set bounds.
                if (!Float.isNaN(bounds.x)) {
                    // Color blends source-over, while alpha uses the separate factors DST_ALPHA
                    // and ONE.
                    batch.setBlendFunctionSeparate(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA,
                            GL20.GL_DST_ALPHA, GL20.GL_ONE);
                    batch.setColor(1, 1, 1, 0.6f);
                    region.setTexture(frameBuffer.getColorBufferTexture());
                    // Only the merged bounds are copied back, flipped vertically because a frame
                    // buffer's color texture is stored upside down relative to drawing
                    // coordinates.
                    region.setRegion((int) bounds.x, (int) bounds.y, (int) bounds.width, (int) bounds.height);
                    region.flip(false, true);
                    batch.draw(region, bounds.x, bounds.y);

                    if (ScreenMetrics.debug) {
                        batch.drawDebugRect(bounds.x, bounds.y, bounds.width, bounds.height, 0, 1, 0, 0.4f);
                    }
                }
            }
        }
    }

    public static void drawShadowState(DrawBatch batch, float xPos, float yPos, float elevation,
                                       float xScale, float yScale, float xDiff, double animTime, DrawableState state,
                                       float alpha) {
        // Skips states with nothing to draw or whose current key frame has no region.
        final AnimatedDrawable toDraw = state.getToDraw();
        if (toDraw != null) {
            final AnimationFrame frame = toDraw.getAnimation().getKeyFrame((float) animTime);
            if (frame.getRegion() != null) {
                // The state's stored position counts at half weight and is added to the frame
                // offset before scaling.
                final float regionXDraw = xPos + (state.getXPos() * 0.5f + frame.getOffsetX()) * xScale;
                // Besides the y correction, reduceRegion loads the shared region that
                // drawShadowRegion will draw.
                final float regionYDraw = yPos + (state.getYPos() * 0.5f + frame.getOffsetY()) * yScale - reduceRegion(state, animTime);

                final float xDraw = state.getXPosition(regionXDraw, xScale, animTime, state.getHAlign());
                final float yDraw = state.getYPosition(regionYDraw, yScale, animTime, state.getVAlign());

                // The state's own scale multiplies the passed scale, and its tint alpha multiplies
                // the shadow alpha.
                drawShadowRegion(batch, region, xDiff, xDraw, yDraw,
                        elevation, xScale * state.getScaleX(), yScale * state.getScaleY(), state.getTintA() * alpha);
            }
        }
    }

    /**
     * Loads the state's current region and pulls V2 in by the absolute reduced size over the
     * texture height; for example, 16 on a 256-high texture trims 0.0625. It returns the reduced
     * size only when that is negative and 0 otherwise, so a value of -8 moves the draw position up
     * by 8.
     */
    public static float reduceRegion(DrawableState state, double animTime) {
        state.getRegion(region, animTime);
        final float reduced = Math.abs(state.getReducedSize()) / region.getTexture().getHeight();
        region.setRegion(region.getU(), region.getV(), region.getU2(), region.getV2() - reduced);
        return Math.min(0, state.getReducedSize());
    }

    public static void drawShadowRegion(Batch batch, TextureRegion region, float xDiff, float xDrawPos, float yDrawPos,
                                        float elevation, float xScale, float yScale, final float alpha) {
        // Higher elevation shrinks the shadow: 0.5 gives 1 - 0.25 = 0.75, and 2 or more gives 0,
        // which also zeroes the alpha below.
        final float scale = Math.max(1 - ((elevation) * 0.5f), 0);
        // The sideways shift grows with horizontal scale, lean and elevation, and the vertical
        // shift uses its absolute value, so it is never negative.
        final float skew = Math.abs(xScale) * xDiff * elevation;
        final float skewY = Math.abs(skew);

        final int regionWidth = region.getRegionWidth();
        final int regionHeight = region.getRegionHeight();

        // Affine2 shear and scale post-multiply, so they act on the region's local coordinates
        // before this translation.
        transform.setToTranslation(xDrawPos + (skew + elevation * xScale * 0.25f) * regionWidth, yDrawPos + (skewY) * regionHeight);
        transform.shear(xDiff, 0);
        // The height is halved to flatten the shadow onto the ground.
        transform.scale(xScale * scale, yScale * 0.5f * scale);

        // Shadows are solid black and fade by the same factor as their size.
        batch.setColor(0, 0, 0, alpha * scale);
        batch.draw(region, regionWidth, regionHeight, transform);

        // Bounding box of the four transformed corners
        float minX = transform.m02;
        float minY = transform.m12;

        float maxX = transform.m02;
        float maxY = transform.m12;

        // Maps the local corners (0,h), (w,h) and (w,0) through the affine matrix, with (0,0)
        // already taken from the translation column above.
        size.set(regionWidth, regionHeight);

        maxX = Math.max(maxX, transform.m01 * size.y + transform.m02);
        minX = Math.min(minX, transform.m01 * size.y + transform.m02);
        maxX = Math.max(maxX, transform.m00 * size.x + transform.m01 * size.y + transform.m02);
        minX = Math.min(minX, transform.m00 * size.x + transform.m01 * size.y + transform.m02);

        maxX = Math.max(maxX, transform.m00 * size.x + transform.m02);
        minX = Math.min(minX, transform.m00 * size.x + transform.m02);

        maxY = Math.max(maxY, transform.m11 * size.y + transform.m12);
        minY = Math.min(minY, transform.m11 * size.y + transform.m12);
        maxY = Math.max(maxY, transform.m10 * size.x + transform.m11 * size.y + transform.m12);
        minY = Math.min(minY, transform.m10 * size.x + transform.m11 * size.y + transform.m12);

        maxY = Math.max(maxY, transform.m10 * size.x + transform.m12);
        minY = Math.min(minY, transform.m10 * size.x + transform.m12);

        tempBounds.setX(minX);
        tempBounds.setWidth(maxX - minX);
        tempBounds.setY(minY);
        tempBounds.setHeight(maxY - minY);

        // The first quad sets bounds and each later quad is merged into it.
        if (Float.isNaN(bounds.x)) {
            bounds.set(tempBounds);
        } else {
            bounds.merge(tempBounds);
        }
    }

    public static void ensureFrameBuffer() {
        final int width = ScreenMetrics.getWidth();
        final int height = ScreenMetrics.getHeight();
        // The buffer is rebuilt only when it is missing or the screen size has changed, and the
        // old one is disposed first.
        if (frameBuffer == null || width != frameBuffer.getWidth() || height != frameBuffer.getHeight()) {
            disposeFrameBuffer();
            frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
            frameBuffer.getColorBufferTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        }
    }

    public static void disposeFrameBuffer() {
        // Nulling the field makes a second call do nothing.
        if (frameBuffer != null) {
            frameBuffer.dispose();
            frameBuffer = null;
        }
    }


}
