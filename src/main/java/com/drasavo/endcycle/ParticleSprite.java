/*
 * A sprite entity that animates a drawable, can stay hidden for a delay, and can fade out after
 * its animation completes. Every constructor chains to the full one, which turns its push
 * arguments into speeds, puts the sprite on layer 5 and wraps the drawable in a
 * DrawableSpriteAnimation timer. update counts down the hide delay before anything else runs, and
 * remove reports the sprite finished once its animation is complete and either no fade is pending
 * or alpha reached zero. When highlighted it also draws a shadow through ShadowRenderer.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableState;

import java.util.List;

/**
 * hideTime keeps the sprite hidden; once its animation has finished, verticalPush
 * delays the fade-out and horizontalPush sets how long the fade-out takes.
 */
public class ParticleSprite extends SpriteEntity implements ShadowParams {
	public float hideTime;
	public float horizontalPush;
	public float verticalPush;
	public boolean highlighted;
	
	public ParticleSprite(Drawable drawable) {
		this(drawable, 0, 0);
	}
	
	public float getHideTime() {
		return hideTime;
	}
	
	public float getHorizontalPush() {
		return horizontalPush;
	}
	
	public float getVerticalPush() {
		return verticalPush;
	}
	
	public boolean isHighlighted() {
		return highlighted;
	}
	
	@Override
	public void drawScaled(DrawBatch batch, float x, float y, float wm, float hm) {
		if (highlighted) {
			ShadowRenderer.drawShadow(batch, x, y, this);
		}
		super.drawScaled(batch, x, y, wm, hm);
	}
	
	@Override
	public float getShadowX() {
		return getX();
	}

	@Override
	public float getComparisonKey() {
		// Lowers the sort key by 1.15 relative to a plain sprite.
		return super.getComparisonKey() - 1.15f;
	}
	
	@Override
	public float getShadowAlpha() {
		return getAlpha();
	}

	@Override
	public float getShadowY() {
		return getY() + getElevation();
	}

	@Override
	public boolean isHidden() {
		return super.isHidden() || hideTime > 0;
	}

	@Override
	public float getShadowElevation() {
		return getElevation();
	}

	public void setHideTime(float timeUntilHide) {
		this.hideTime = timeUntilHide;
	}

	public void setHighlighted(boolean h) {
	    this.highlighted = h;
	}
	
	public void setHorizontalPush(float horizontalPush) {
		this.horizontalPush = horizontalPush;
	}

	public void setVerticalPush(float verticalPush) {
		this.verticalPush = verticalPush;
	}

	@Override
	public boolean remove() {
		// A sprite without a timer is removable at once; otherwise the animation must be complete
		// and either both fade fields are zero or less, or the alpha has reached zero.
		return getTimer() == null || (getTimer().isComplete() && (horizontalPush <= 0 && verticalPush <= 0 || getAlpha() <= 0));
	}
	
	public ParticleSprite(Drawable drawable, float startX, float startY) {
		this(drawable, startX, startY, 0, 0);
	}

	public ParticleSprite(Drawable drawable, float startX, float startY, int startFrame, int loopCount) {		
		this(drawable, startX, startY, 0, 0, startFrame, loopCount);
	}
	
	public ParticleSprite(Drawable drawable, float startX, float startY, float horizontalPush, float verticalPush, int startFrame, int loopCount) {
		// The drawable is not handed to the parent; it is drawn through the animation timer set
		// below.
		super(null, startX, startY);
		// The push parameters here only set speeds; the horizontalPush and verticalPush fields
		// stay 0 until their setters are called.
		setSpeedX(horizontalPush);
		setSpeedY(verticalPush);
		setLayer((byte) 5);
		if (drawable != null) {
			SpriteAnimation stack = new DrawableSpriteAnimation(drawable);
			stack.setStartFrame(startFrame);
			stack.setLoopCount(loopCount);
			setTimer(stack);
		}
	}
	
	@Override
	public List<DrawableState> getStates() {
		return VocStateAccessors.getItems(this);
	}
	
	@Override
	public void update(float dt) {
		// While hidden, super.update is skipped entirely, so nothing the parent updates advances.
		if (hideTime > 0) {
			hideTime -= dt;
		} else {
			super.update(dt);
			// Fading starts only after the animation completes: verticalPush first counts down as
			// a delay, then horizontalPush sets how long the fade takes.
			if ((horizontalPush > 0 || verticalPush > 0) && getTimer() != null && getTimer().isComplete()) {
				if (verticalPush > 0) {
					verticalPush -= dt;
				} else {
					// Alpha drops by dt / horizontalPush each frame, e.g. a value of 0.5 removes 2
					// per second and fades a full sprite in 0.5 seconds.
					setAlpha(getAlpha() - 1 / horizontalPush * dt);
				}
			}
		}
	}
}
