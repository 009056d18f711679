/*
 * A screen object on layer 17 that sets the batch colour to its tint, with alpha scaled by the
 * fadeOut value. Each update first raises fadeIn, calling onFadeInComplete once it reaches its
 * max, and lowers fadeOut only when fadeIn no longer increases. remove reports true once fadeIn is
 * at its max and fadeOut at its min.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class FadingTint extends BaseScreenObject
{
	public Color tint = new Color(Color.WHITE);
	public BoundedFloat fadeIn = new BoundedFloat(0f);
	public BoundedFloat fadeOut = new BoundedFloat(0f, 1f, 1f);
	
	public FadingTint()
	{
	}
	
	public FadingTint(float fadeOutSpeed)
	{
		this(0f, fadeOutSpeed);
	}
	
	public FadingTint(float fadeInTarget, float fadeOutSpeed)
	{
		this();
		fadeIn.setMax(fadeInTarget);
		// A speed of zero or below sets both fadeOut's min and its speed to zero instead of
		// passing the value on.
		if (fadeOutSpeed <= 0)
		{
			fadeOut.setMin(0);
			fadeOut.setSpeed(0);
		}
		else
		{
			fadeOut.setSpeed(fadeOutSpeed);
		}
	}
	
	public void setTint(Color tint)
	{
		this.tint.set(tint);
	}
	
	@Override
	public void draw(DrawBatch batch, float x, float y)
	{
		batch.setColor(tint.r, tint.g, tint.b, tint.a * fadeOut.getVal());
	}
	
	@Override
	public byte getLayer()
	{
		return 17;
	}
	
	@Override
	public void init(BaseScreen container)
	{
		super.init(container);
		// Each init puts fadeOut back at its max and fadeIn at its min, so the fade sequence runs
		// again from the start.
		fadeOut.toMax();
		fadeIn.toMin();
	}
	
	@Override
	public boolean remove()
	{
		return fadeIn.atMax() && fadeOut.atMin();
	}
	
	public void onFadeInComplete()
	{
	}
	
	@Override
	public void update(float delta)
	{
		if (fadeIn.increase(delta))
		{
			if (fadeIn.atMax())
			{
				onFadeInComplete();
			}
		}
		else
		{
			fadeOut.decrease(delta);
		}
	}
	
	public float getFadeOutSpeed()
	{
		return fadeOut.getSpeed();
	}
	
	public float getFadeInMax()
	{
		return fadeIn.getMax();
	}
}
