/*
 * Builds a patchwork whose only state, IDLE, is one DrawableState owned by this object; setSimple
 * changes that state in place, so the patchwork keeps drawing the same state object.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableState;
import com.drasavo.endcycle.engine.graphics.patchworks.states.BattlePatchworkState;

/**
 * A patchwork of one drawable in a single state.
 */
public class SimplePatchwork extends PatchworkSprite {

	public final DrawableState simple;

	/**
	 * Draws a copy of the given drawable (with its position and animation when it is a state).
	 */
	public SimplePatchwork(Drawable drawable) {
		super(null);
		simple = new DrawableState(drawable);
		addState(BattlePatchworkState.IDLE, simple);
	}

	/**
	 * A copy of the drawn state.
	 */
	public DrawableState getSimple() {
		// Returning a copy keeps callers from changing the drawn state without the updates
		// setSimple makes.
		return new DrawableState(simple);
	}

	public void setSimple(Drawable drawable) {
		simple.set(drawable);
		// After the drawable changes, the animation duration and the size are recomputed to match
		// it.
		getState().updateAnimationDuration();
		updateSize();
	}
}
