package com.drasavo.endcycle;

import com.drasavo.endcycle.utils.ID;

/**
 * Named sprite with a position, draw layer and flip state.
 */

public class SpriteEntity extends EffectObject implements ScreenElement, Named {

	/** Position X */
	public float posX;
	/** Position Y */
	public float posY;
	/** Draw layer */
	public byte layer;
	/** Whether the sprite is flipped horizontally */
	public boolean flipX;
	/** Whether the sprite is flipped vertically */
	public boolean flipY;
	public String name;

	public SpriteEntity() { }

	public SpriteEntity(String name) {
		this(name, 0, 0);
	}

	public SpriteEntity(String name, float x, float y) {
		this(name, x, y, null);
	}

	public SpriteEntity(String name, float x, float y, ID id) {
		this.name = name;
		setPosX(x);
		setPosY(y);
		setTimerById(id);
	}

	@Override
	public boolean remove() {
		// Never asks to be removed, so it lives until taken out some other way.
		return false;
	}

	@Override
	public boolean isHidden() {
		return false;
	}

	public EmptyMarker getAppearance() {
		return null;
	}

	public void resetAppearance() {
		// Without a timer there is nothing to reset.
		if (timer != null) {
			EmptyMarker appear = getAppearance();
			if (appear != null) {
				// A subclass appearance takes precedence; otherwise the timer's default event is
				// used.
				consumeEvent(appear);
			} else {
				consumeEvent(timer.getDefaultEvent());
			}
		}
	}

	public void drawScaled(DrawBatch batch, float px, float py, float sx, float sy) {
		// Flipping is done by negating the scale; the position uses the absolute scale so a flip
		// never mirrors the position.
		if (isFlipX()) sx = -sx;
		if (isFlipY()) sy = -sy;
		super.drawWithEffects(batch, posX * Math.abs(sx), posY * Math.abs(sy), px, py, sx, sy);
	}

	public float getPosX() {
		return posX;
	}

	public float getPosY() {
		return posY;
	}

	@Override
	public byte getLayer() {
		return layer;
	}

	public void setPosX(float x) {
		posX = x;
	}

	public void setPosY(float y) {
		posY = y;
	}

	public void setLayer(byte layer) {
		this.layer = layer;
	}

	public void setFlipX(boolean flip) {
		flipX = flip;
	}

	public void setFlipY(boolean flip) {
		flipY = flip;
	}

	public boolean isFlipX() {
		return flipX;
	}

	public boolean isFlipY() {
		return flipY;
	}

	@Override
	public void draw(DrawBatch batch, float sx, float sy) {
		// The screen offset becomes the pivot, drawn at unit scale.
		drawScaled(batch, sx, sy, 1, 1);
	}

	@Override
	public float getComparisonKey() {
		// Sorting by Y draws lower sprites over higher ones when keys ascend.
		return getPosY();
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
