/*
 * Wraps a single Drawable as a SpriteAnimation that has only an idle state. Its frame duration
 * comes from whatever image the drawable currently shows.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;

/**
 * A sprite animation of one drawable.
 */
public class DrawableSpriteAnimation extends SpriteAnimation {
	public final DrawableState drawable;

	public DrawableSpriteAnimation(Drawable drawable) {
		super(null);
		this.drawable = new DrawableState(drawable);
		addState(BattlePatchworkState.IDLE, this.drawable);
	}

	@Override
	public double getFrameDuration() {
		AnimatedDrawable image = drawable.getToDraw();
		// A still image, or no image at all, reports a frame duration of 0.
		return image == null || image.getAnimation() == null ? 0 : image.getFrameDuration();
	}
}
