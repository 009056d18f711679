/*
 * Draws a Drawable at the region, position, scale, index range and tint a LabelBuilder holds,
 * passing select(maxWidth, stateTime) as the remaining argument. Each select overload hands itself
 * and both values to SelectorDefaults.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;

public class DrawablePainter implements Selector<Drawable> {

	@Override
	public void paint(Drawable obj, LabelBuilder texter) {
		obj.draw(texter.getRegion(), texter.getX(), texter.getY(), texter.getScaleX(), texter.getScaleY(),
				select(texter.getMaxWidth(), ScreenMetrics.stateTime), texter.getIndex(), texter.getLength(), texter.getTint());
	}

	@Override
	public double select(double first, double second) {
		return SelectorDefaults.select(this, first, second);
	}

	@Override
	public int select(int first, int second) {
		return SelectorDefaults.select(this, first, second);
	}

	@Override
	public <K> K select(K first, K second) {
		return SelectorDefaults.select(this, first, second);
	}
}
