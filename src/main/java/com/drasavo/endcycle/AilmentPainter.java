package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Paints ailment icons.
 */
public abstract class AilmentPainter<T extends AilmentHolder> implements Selector<T> {
	public static final int SIZE = 11;

	public final Drawable icon = Drawables.Ailment.get();

    private static final Color buffColor = new Color(0.11f, 0.45f, .78f, 1f);
    private static final Color debuffColor = new Color(.78f, 0.11f, 0.11f, 1f);

	@Override
	public void paint (T holder, LabelBuilder p) {
		// Shifts left by half of (index + 1) icon widths. Example: width 11 and index 1 give x -
		// 11. y does the same with length and height.
		float x = p.getX() - .5f * (p.getIndex() + 1) * icon.getWidth();
		float y = p.getY() - .5f * (p.getLength() + 1) * icon.getHeight();
		drawAt(p.getRegion(), holder, x, y, p.getScaleX());
	}

	public abstract void drawAt(DrawBatch batch, T holder, float x, float y, float scale);

	/**
	 * Determine if the icon should be drawn given the ailment its blinking state. Either they are forever active or they blink as they turn to
	 * inactive
	 *
	 * @param booleanState The ailment holder to check.
	 * @return True if the icon should be drawn.
	 */
	public boolean shouldDraw (AilmentHolder booleanState) {
		final BoundedFloat bounded = booleanState.getTimer();
		// A max of 0 means the ailment never expires, so it is always drawn. Above 20% of max it
		// is always drawn, and below that it blinks. Example: max 10 draws at val 3 and blinks at
		// val 1.5.
		return bounded.getMax() == 0 || bounded.getVal() > .2f * bounded.getMax() || Interpolations.triangleEase(15f) > .5f;
	}

	public void drawIcon (DrawBatch batch, AnimatedDrawable drawable, float x, float y, float scale) {
		// 5.5 is half of SIZE, so x and y mark the icon's corner.
		FontDraw.lookup(batch).setPosition(x + 5.5f, y + 5.5f).setScale(scale).setIndexAndLength(0).draw(drawable);
	}
}
