/*
 * Extends libGDX's SpriteBatch with stacks that must be unwound in reverse order: frame buffer
 * targets together with the projections they replaced, clip entries that mirror ScissorStack
 * pushes, and saved transforms. Shapes are drawn by stretching a 1x1 white texture tinted with the
 * batch colour. Every state change that affects queued sprites (rebinding, clearing, scissors)
 * flushes first, so sprites queued under the old state are drawn with that state. The tmp objects
 * are shared by several methods, so a value held in one lasts only until the next call that uses
 * it.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.GLFrameBuffer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BooleanArray;

/**
 * The game's sprite batch: a SpriteBatch with shapes drawn through a white pixel, clipping, a
 * transform stack and frame buffer targets.
 * <p>
 * Frame buffers nest: begin(FrameBuffer) redirects drawing into the cleared buffer (beginning the
 * batch if needed) and end() returns to the previous target; only end() without a buffer left ends the
 * batch. begin() while drawing does nothing.
 */
public class DrawBatch extends SpriteBatch {

	/**
	 * This texture is owned by the batch and disposed with it. Tinting it gives a solid shape of
	 * any colour.
	 */
	public final Texture pixel;

	/**
	 * Buffers are kept in nesting order, and the last one is bound. savedProjections runs in step
	 * with this list: entry i holds the projection that was in use before targets[i] began.
	 */
	public final Array<FrameBuffer> targets = new Array<>();
	public final Array<Matrix4> savedProjections = new Array<>();
	/**
	 * Holds copies of the transform matrix, so later changes to the live transform do not alter
	 * saved entries.
	 */
	public final Array<Matrix4> transforms = new Array<>();
	/** One entry per clip call: whether it pushed scissors (an empty area pushes none). */
	public final BooleanArray clips = new BooleanArray();

	public final Color savedColor = new Color();
	/**
	 * tmpMatrix is reused by toTargetPixels, setScale, scale, setTransform and fillScreen.
	 */
	public final Matrix4 tmpMatrix = new Matrix4();
	public final Matrix4 tmpProjection = new Matrix4();
	public final Vector3 tmpVector = new Vector3();
	public final Rectangle tmpRect = new Rectangle();

	public DrawBatch() {
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.WHITE);
		pixmap.fill();
		pixel = new Texture(pixmap);
		// The pixmap is only needed to upload the pixel, so it is disposed once the texture
		// exists.
		pixmap.dispose();
	}

	// ---- begin / end and frame buffers

	@Override
	public void begin() {
		// This guard makes begin() idempotent. SpriteBatch.begin throws when the batch is already
		// drawing.
		if (!isDrawing()) {
			super.begin();
		}
	}

	/**
	 * Ends drawing into the current frame buffer, or ends the batch when no buffer is left.
	 */
	@Override
	public void end() {
		// With a buffer open, end() only closes the innermost one. For example, begin(fb1)
		// followed by begin(fb2) needs three end() calls before the batch itself ends.
		if (targets.size > 0) {
			endFrameBuffer();
			return;
		}
		// Clips left open are popped before the batch ends, so ScissorStack stays balanced across
		// frames.
		while (clips.size > 0) {
			endClip();
		}
		super.end();
	}

	/**
	 * Draws into the given buffer, cleared to transparent, until the matching end, in the
	 * buffer's pixels.
	 */
	public void begin(FrameBuffer frameBuffer) {
		begin();
		// Flushing first draws the sprites queued for the previous target before the new buffer is
		// bound.
		flush();
		targets.add(frameBuffer);
		// The projection is copied so the saved value is not the live matrix that the following
		// lines replace.
		savedProjections.add(new Matrix4(getProjectionMatrix()));
		bindTarget(frameBuffer);
		// Sets a pixel-space projection. For a 256x128 buffer, units (0,0)-(256,128) cover the
		// whole buffer.
		setProjectionMatrix(tmpProjection.setToOrtho2D(0, 0, frameBuffer.getWidth(), frameBuffer.getHeight()));
		clear();
	}

	public void beginFrameBuffer(FrameBuffer frameBuffer) {
		begin(frameBuffer);
	}

	public void beginFrame(FrameBuffer frameBuffer) {
		begin(frameBuffer);
	}

	/**
	 * Stops drawing into the current frame buffer and returns it; drawing goes on into the
	 * previous target. Null when no buffer is bound by this batch.
	 */
	public FrameBuffer getFrameBuffer() {
		// Returns without flushing or rebinding, so calling this with no buffer open has no
		// effect.
		if (targets.size == 0) {
			return null;
		}
		// Flushing before the rebind sends the queued sprites into the buffer being popped.
		flush();
		FrameBuffer frameBuffer = targets.pop();
		// Rebinds the enclosing buffer, or the back buffer when the popped buffer was the
		// outermost one.
		bindTarget(targets.size > 0 ? targets.peek() : null);
		// Restores the projection saved for this buffer, which keeps both stacks the same length.
		setProjectionMatrix(savedProjections.pop());
		return frameBuffer;
	}

	public void endFrameBuffer() {
		getFrameBuffer();
	}

	public void endFrame() {
		getFrameBuffer();
	}

	public void bindTarget(FrameBuffer frameBuffer) {
		// Null stands for the screen, and the viewport then covers the whole back buffer in
		// pixels.
		if (frameBuffer == null) {
			GLFrameBuffer.unbind();
			Gdx.gl.glViewport(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
		} else {
			frameBuffer.bind();
			Gdx.gl.glViewport(0, 0, frameBuffer.getWidth(), frameBuffer.getHeight());
		}
	}

	/**
	 * Draws the buffer's colour texture upright into the given box.
	 */
	public void drawFrameBuffer(FrameBuffer frameBuffer, float x, float y, float width, float height) {
		Texture texture = frameBuffer.getColorBufferTexture();
		// The source region is the whole texture. flipY is true because a frame buffer's colour
		// texture stores its rows in GL's bottom-up order.
		draw(texture, x, y, width, height, 0, 0, texture.getWidth(), texture.getHeight(), false, true);
	}

	/**
	 * Clears the current target to transparent.
	 */
	public void clear() {
		clear(0, 0, 0, 0);
	}

	/**
	 * Clears the current target to opaque black.
	 */
	public void clearBuffer() {
		clear(0, 0, 0, 1);
	}

	public void clear(Color color) {
		clear(color.r, color.g, color.b, color.a);
	}

	public void clear(float r, float g, float b, float a) {
		// Without this flush, sprites already queued would be drawn after the clear and would
		// survive it.
		if (isDrawing()) {
			flush();
		}
		Gdx.gl.glClearColor(r, g, b, a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	// ---- colour and blending

	public void setAlpha(float alpha) {
		Color color = getColor();
		// Keeps red, green and blue, and replaces only the alpha.
		setColor(color.r, color.g, color.b, alpha);
	}

	public void setBaseColor(float r, float g, float b, float a) {
		setColor(r, g, b, a);
	}

	public void setBlend(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {
		setBlendFunctionSeparate(srcColor, dstColor, srcAlpha, dstAlpha);
	}

	public void setBlendFunction(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {
		setBlendFunctionSeparate(srcColor, dstColor, srcAlpha, dstAlpha);
	}

	public void resetBlendFunction() {
		setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	// ---- shapes

	/**
	 * Fills a box in the given colour; the batch colour is kept.
	 */
	public void fillRect(float x, float y, float width, float height, float r, float g, float b, float a) {
		// The colour is copied, not referenced, because setColor on the next line changes the
		// batch colour.
		savedColor.set(getColor());
		setColor(r, g, b, a);
		draw(pixel, x, y, width, height);
		setColor(savedColor);
	}

	public void fillRect(float x, float y, float width, float height, Color color) {
		fillRect(x, y, width, height, color.r, color.g, color.b, color.a);
	}

	public void fillRectColor(float x, float y, float width, float height, Color color) {
		fillRect(x, y, width, height, color);
	}

	public void drawRect(float x, float y, float width, float height, float r, float g, float b, float a) {
		fillRect(x, y, width, height, r, g, b, a);
	}

	/**
	 * Outlines a box with one-unit lines.
	 */
	public void drawDebugRect(float x, float y, float width, float height, float r, float g, float b, float a) {
		// The bottom edge is at y and the top edge at y+height-1. The side edges skip the corner
		// rows, so no pixel is drawn twice: a 10x4 box draws two 10x1 rows and two 1x2 columns.
		fillRect(x, y, width, 1, r, g, b, a);
		fillRect(x, y + height - 1, width, 1, r, g, b, a);
		fillRect(x, y + 1, 1, height - 2, r, g, b, a);
		fillRect(x + width - 1, y + 1, 1, height - 2, r, g, b, a);
	}

	/**
	 * Fills the whole target whatever the transform; the batch colour is kept.
	 */
	public void fillScreen(float r, float g, float b, float a) {
		// Both matrices are copied because the lines below overwrite the batch's own ones.
		Matrix4 transform = new Matrix4(getTransformMatrix());
		Matrix4 projection = new Matrix4(getProjectionMatrix());
		setTransformMatrix(tmpMatrix.idt());
		// A unit projection with an identity transform maps the 1x1 box onto the whole viewport,
		// whatever its size in pixels.
		setProjectionMatrix(tmpProjection.setToOrtho2D(0, 0, 1, 1));
		fillRect(0, 0, 1, 1, r, g, b, a);
		setProjectionMatrix(projection);
		setTransformMatrix(transform);
	}

	public void fillScreen(Color color) {
		fillScreen(color.r, color.g, color.b, color.a);
	}

	public void fill(float r, float g, float b, float a) {
		fillScreen(r, g, b, a);
	}

	/** Darkens the whole target by the given black alpha. */
	public void darken(float alpha) {
		fillScreen(0, 0, 0, alpha);
	}

	public void dim(float alpha) {
		darken(alpha);
	}

	public void drawShade(float alpha) {
		darken(alpha);
	}

	public void drawFade(float alpha) {
		darken(alpha);
	}

	// ---- clipping

	/**
	 * Clips drawing to the box (in draw units under the current transform) until endClip; nested
	 * clips intersect.
	 */
	public void beginClip(float x, float y, float width, float height) {
		if (isDrawing()) {
			// Flushing makes sprites already queued draw under the previous scissor.
			flush();
		}
		Rectangle scissor = toTargetPixels(x, y, width, height);
		// toTargetPixels returns the shared tmpRect, so a copy is pushed. The boolean result is
		// recorded so that endClip pops only what was actually pushed.
		clips.add(ScissorStack.pushScissors(new Rectangle(scissor)));
	}

	public void endClip() {
		// Extra endClip calls with nothing open are ignored.
		if (clips.size == 0) {
			return;
		}
		if (isDrawing()) {
			flush();
		}
		if (clips.pop()) {
			ScissorStack.popScissors();
		}
	}

	public void clipRect(float x, float y, float width, float height) {
		beginClip(x, y, width, height);
	}

	public void pushClip(float x, float y, float width, float height) {
		beginClip(x, y, width, height);
	}

	public void clip(float x, float y, float width, float height) {
		beginClip(x, y, width, height);
	}

	public void popClip() {
		endClip();
	}

	public void resetClip() {
		endClip();
	}

	/**
	 * The box in pixels of the current target.
	 */
	public Rectangle toTargetPixels(float x, float y, float width, float height) {
		// Projection times transform maps draw units to normalized coordinates in the range -1..1.
		tmpMatrix.set(getProjectionMatrix()).mul(getTransformMatrix());
		float targetWidth = targets.size > 0 ? targets.peek().getWidth() : Gdx.graphics.getBackBufferWidth();
		float targetHeight = targets.size > 0 ? targets.peek().getHeight() : Gdx.graphics.getBackBufferHeight();
		tmpVector.set(x, y, 0).prj(tmpMatrix);
		// Converts normalized coordinates to pixels. For example, x = -0.5 on an 800-pixel-wide
		// target gives 0.5*0.5*800 = 200.
		float x1 = (tmpVector.x + 1) * 0.5f * targetWidth;
		float y1 = (tmpVector.y + 1) * 0.5f * targetHeight;
		tmpVector.set(x + width, y + height, 0).prj(tmpMatrix);
		float x2 = (tmpVector.x + 1) * 0.5f * targetWidth;
		float y2 = (tmpVector.y + 1) * 0.5f * targetHeight;
		// min and abs handle transforms that flip an axis, and the values are rounded to whole
		// pixels. The result is tmpRect, which the next call overwrites.
		return tmpRect.set(Math.round(Math.min(x1, x2)), Math.round(Math.min(y1, y2)),
				Math.round(Math.abs(x2 - x1)), Math.round(Math.abs(y2 - y1)));
	}

	// ---- transforms

	public void pushTransform() {
		transforms.add(new Matrix4(getTransformMatrix()));
	}

	public void popTransform() {
		// Popping an empty stack is ignored and leaves the transform as it is.
		if (transforms.size > 0) {
			setTransformMatrix(transforms.pop());
		}
	}

	/**
	 * Sets the transform to the given scale without translation.
	 */
	public void setScale(float scaleX, float scaleY) {
		// Replaces the transform instead of combining with it, so any earlier translation or scale
		// is lost.
		setTransformMatrix(tmpMatrix.setToScaling(scaleX, scaleY, 1));
	}

	public void setUnitScale(float scaleX, float scaleY) {
		setScale(scaleX, scaleY);
	}

	/**
	 * Scales the current transform.
	 */
	public void scale(float scaleX, float scaleY) {
		// Combines with the current transform, so scales multiply: scale(2, 2) followed by
		// scale(3, 3) draws at 6.
		setTransformMatrix(tmpMatrix.set(getTransformMatrix()).scale(scaleX, scaleY, 1));
	}

	/**
	 * Sets the transform to the scale, then moves by x, y in scaled units.
	 */
	public void setTransform(float x, float y, float scaleX, float scaleY) {
		// Because the translation comes after the scaling, a scale of 2 with x = 10 moves the
		// drawing 20 projection units.
		setTransformMatrix(tmpMatrix.setToScaling(scaleX, scaleY, 1).translate(x, y, 0));
	}

	public float getScaleX() {
		return getTransformMatrix().getScaleX();
	}

	public float getScaleY() {
		return getTransformMatrix().getScaleY();
	}

	/**
	 * The scale along x the batch draws at, as getScaleX: target pixels per unit.
	 */
	public float getX() {
		return getScaleX();
	}

	/**
	 * The scale along y the batch draws at, as getScaleY.
	 */
	public float getY() {
		return getScaleY();
	}

	@Override
	public void dispose() {
		// Frame buffers passed to begin are not disposed here and are left to whoever created
		// them.
		super.dispose();
		pixel.dispose();
	}
}
