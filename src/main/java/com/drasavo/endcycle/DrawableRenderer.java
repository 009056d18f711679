/*
 * Paints a DrawableId's image for a list cell, combining the label parameters with the drawable's
 * own tint and scale; the three select overloads forward to SelectorDefaults.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.utils.CColor;

public class DrawableRenderer implements Selector<DrawableId>
{
	public ScaledPainter painter = new ScaledPainter();

	public DrawableRenderer()
	{
	}

	@Override
	public double select(double first, double second)
	{
		return SelectorDefaults.select(this, first, second);
	}

	@Override
	public int select(int first, int second)
	{
		return SelectorDefaults.select(this, first, second);
	}

	@Override
	public <K> K select(K first, K second)
	{
		return SelectorDefaults.select(this, first, second);
	}

	@Override
	public void paint(DrawableId drawable, LabelBuilder params)
	{
		AnimatedDrawable image = drawable.getImage();
		// The tint goes into the shared scratch color ColorScheme.temp and is multiplied by the
		// drawable's color, so the value holds only until that scratch color is next reused.
		CColor color = ColorScheme.temp.set(params.getTint()).mul(drawable.getColor());
		// Scales multiply: a label scale of 2 and a drawable scale of 0.5 draw the image at 1.
		this.painter.drawScaled(image, params, color, params.getScaleX() * drawable.getScaleX(), params.getScaleY() * drawable.getScaleY());
	}
}
