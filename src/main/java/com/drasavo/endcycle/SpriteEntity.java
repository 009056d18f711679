package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.objects.tint.TintShifter;
import com.drasavo.endcycle.engine.shaders.ShaderType;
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
	/** Height above the ground. */
	public float elevation;
	/** Drift in pixels per second. */
	public float speedX, speedY;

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
				setState(appear);
			} else {
				setState(timer.getDefaultKey());
			}
		}
	}

	public void drawScaled(DrawBatch batch, float px, float py, float sx, float sy) {
		// Flipping is done by negating the scale; the position uses the absolute scale so a flip
		// never mirrors the position.
		if (isFlipX()) sx = -sx;
		if (isFlipY()) sy = -sy;
		super.draw(batch, posX * Math.abs(sx), posY * Math.abs(sy), px, py, sx, sy);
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

	/**
	 * Where the sprite is drawn: its position moved by its offset.
	 */
	public float getX() {
		return getPosX() + getOriginX();
	}

	public float getY() {
		return getPosY() + getOriginY();
	}

	public float getCenterX() {
		return getX();
	}

	/**
	 * Half the height above the drawn position, which is the sprite's foot (y grows upwards).
	 */
	public float getCenterY() {
		return getY() + getHeight() * 0.5f;
	}

	public float getScaledHeight() {
		return getHeight() * getScaleY();
	}

	public void setScale(float scale) {
		setScaleX(scale);
		setScaleY(scale);
	}

	public float getElevation() {
		return elevation;
	}

	public void setElevation(float elevation) {
		this.elevation = elevation;
	}

	/**
	 * The key of the state the sprite shows, or null.
	 */
	public EmptyMarker getAnimationKey() {
		return timer == null ? null : timer.getCurrentKey();
	}

	/**
	 * Drops every tint and shows the sprite white at the given opacity, the start of a fade.
	 */
	public void fadeOut(float alpha) {
		clearTints();
		setTint(1, 1, 1, alpha);
	}

	/**
	 * Tints the sprite with the colour for the time given; returns the tint so it can be stopped.
	 */
	public TintShifter tint(float time, float r, float g, float b, float a) {
		final Color color = new Color(r, g, b, a);
		TintShifter shifter = new TintShifter() {
			@Override
			public void start(EffectObject obj, float f) {
			}

			@Override
			public void stop(EffectObject obj) {
			}

			@Override
			public void update(EffectObject obj, float delta) {
			}

			@Override
			public Color getTint() {
				return color;
			}
		};
		addTint(shifter, time);
		return shifter;
	}

	/**
	 * Draws the sprite with this shader only.
	 */
	public void setShader(ShaderType type) {
		shaders.set(BaseScreen.getAssets(), type);
	}

	public void setSpeedX(float speedX) {
		this.speedX = speedX;
	}

	public void setSpeedY(float speedY) {
		this.speedY = speedY;
	}

	/**
	 * The sprite also drifts by its speed.
	 */
	@Override
	public void update(float delta) {
		super.update(delta);
		posX += speedX * delta;
		posY += speedY * delta;
	}
}
