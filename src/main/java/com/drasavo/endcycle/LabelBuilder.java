package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;

/**
 * Mutable, reused label state; call reset before each label so values from the previous one do not
 * leak.
 */
public final class LabelBuilder
{
	public final Color tint = new Color();
	/**
	 * Single-slot array reused by setArg to avoid allocating per call; a later setArg overwrites
	 * what earlier callers hold.
	 */
	public final Object[] argBuffer = new Object[1];
	public int index, length;
	public float x, y, width, height, scaleX = 1f, scaleY = 1f;
	public double maxWidth;
	public Object[] args;
	public Fonts font;
	public Selector<?> painter;
	public DrawBatch region;
	
	public LabelBuilder()
	{
	}
	
	public DrawBatch getRegion()
	{
		return region;
	}
	
	public LabelBuilder setMaxWidth(double maxWidth)
	{
		this.maxWidth = maxWidth;
		return this;
	}
	
	public LabelBuilder translateX(float x)
	{
		this.x += x;
		return this;
	}
	
	public Fonts getFont()
	{
		return font;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	public float getHeight()
	{
		return height;
	}
	
	public Color getTint()
	{
		return tint;
	}
	
	public float getWidth()
	{
		return width;
	}
	
	public LabelBuilder setWidth(float width)
	{
		this.width = width;
		return this;
	}
	
	public LabelBuilder setScaleX(float scaleX)
	{
		this.scaleX = scaleX;
		return this;
	}
	
	public LabelBuilder setX(float x)
	{
		this.x = x;
		return this;
	}
	
	public LabelBuilder setY(float y)
	{
		this.y = y;
		return this;
	}
	
	public double getMaxWidth()
	{
		return maxWidth;
	}
	
	public LabelBuilder setScaleY(float scaleY)
	{
		this.scaleY = scaleY;
		return this;
	}
	
	public float getScaleY()
	{
		return scaleY;
	}
	
	public LabelBuilder setFont(Fonts font)
	{
		this.font = font;
		return this;
	}
	
	public LabelBuilder setPainter(Selector<?> painter)
	{
		this.painter = painter;
		return this;
	}
	
	public <T> LabelBuilder setTypedPainter(Selector<T> painter)
	{
		this.painter = painter;
		return this;
	}
	
	
	public LabelBuilder setSize(float width, float height)
	{
		this.width = width;
		this.height = height;
		return this;
	}
	
	public LabelBuilder clearArgs()
	{
		args = null;
		return this;
	}
	
	public LabelBuilder translateY(float y)
	{
		this.y += y;
		return this;
	}
	
	public LabelBuilder multiplyTint(float t)
	{
		tint.mul(t);
		return this;
	}
	
	public LabelBuilder setScale(float scale)
	{
		scaleX = scale;
		scaleY = scale;
		return this;
	}
	
	public LabelBuilder setTintGray(float gray)
	{
		// Alpha is set to the same gray value, so low grays also make the label transparent.
		tint.r = gray;
		tint.g = gray;
		tint.b = gray;
		tint.a = gray;
		return this;
	}
	
	public int getLength()
	{
		return length;
	}
	
	public float getX()
	{
		return x;
	}
	
	public float getScaleX()
	{
		return scaleX;
	}
	
	public float getY()
	{
		return y;
	}
	
	public LabelBuilder setTintBlue(float b)
	{
		tint.b = b;
		return this;
	}
	
	public LabelBuilder setScaleXY(float scaleX, float scaleY)
	{
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		return this;
	}
	
	public LabelBuilder blendTint(float max, float delta)
	{
		// A max of zero or less leaves the tint untouched.
		if (max > 0f)
		{
			tint.r = lerp(tint.r, max, delta);
			tint.g = lerp(tint.g, max, delta);
			tint.b = lerp(tint.b, max, delta);
		}
		return this;
	}
	
	public static float lerp(float start, float p_max, float delta)
	{
		// The end value scales start rather than replacing it, e.g. start 0.8, max 0.5, eased
		// delta 1 gives 0.4 + 0.4 = 0.8.
		return (1f - p_max) * start + start * p_max * Interpolations.cosineEase(delta);
	}
	
	public LabelBuilder centerAndReset()
	{
		length = 0;
		index = 0;
		// Moves the origin to the box centre, e.g. x 10 and width 20 give x 20, then zeroes the
		// size.
		x += (width * 0.5f);
		y += (height * 0.5f);
		width = height = 0;
		return this;
	}
	
	public Object[] getArgs()
	{
		return args;
	}
	
	public LabelBuilder setHeight(float height)
	{
		this.height = height;
		return this;
	}
	
	/**
	 * An explicit painter wins; otherwise one is looked up from the object's runtime class. Null
	 * objects or no painter draw nothing.
	 */
	public <T> LabelBuilder draw(T obj)
	{
		if (obj != null)
		{
			Selector<T> painter = (Selector<T>) this.painter;
			if (painter == null)
			{
				painter = resolvePainter(obj);
			}
			if (painter != null)
			{
				painter.paint(obj, this);
			}
		}
		return this;
	}
	
	public final <T> Selector<T> resolvePainter(T obj)
	{
		return Serializers.getSerializer((Class<T>) obj.getClass());
	}
	
	public LabelBuilder setPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
		return this;
	}

	public <T> LabelBuilder drawWith(T obj, Selector<?> painter)
	{
		if (obj != null && painter != null)
		{
			((Selector<T>)painter).paint(obj, this);
		}
		return this;
	}
	
	public LabelBuilder setRange(int index, int length)
	{
		this.index = index;
		this.length = length;
		return this;
	}
	
	public LabelBuilder setLength(int length)
	{
		this.length = length;
		return this;
	}
	
	/**
	 * Sets both index and length to the same value.
	 */
	public LabelBuilder setIndexAndLength(int index)
	{
		this.length = index;
		this.index = index;
		return this;
	}
	
	public LabelBuilder setIndex(int index)
	{
		this.index = index;
		return this;
	}
	
	public LabelBuilder setTint(Color tint)
	{
		// A null tint resets to white instead of failing.
		this.tint.set(tint == null? Color.WHITE : tint);
		return this;
	}
	
	public LabelBuilder setAlpha(float a)
	{
		tint.a = a;
		return this;
	}
	
	public LabelBuilder setTintRgb(float r, float g, float b)
	{
		tint.r = r;
		tint.g = g;
		tint.b = b;
		return this;
	}
	
	public LabelBuilder setTintGreen(float g)
	{
		tint.g = g;
		return this;
	}
	
	public LabelBuilder setArgs(Object... args)
	{
		this.args = args;
		return this;
	}
	
	public LabelBuilder setArg(Object s)
	{
		args = argBuffer;
		args[0] = s;
		return this;
	}
	
	public LabelBuilder reset(DrawBatch region)
	{
		this.region = region;
		// -1 marks index and length as unset, unlike centerAndReset which uses 0.
		length = index = -1;
		x = y = width = height = 0;
		tint.r = tint.g = tint.b = tint.a = 1f;
		font = null;
		// NaN marks no width limit.
		maxWidth = Float.NaN;
		args = null;
		painter = null;
		scaleX = scaleY = 1f;
		return this;
	}
}
