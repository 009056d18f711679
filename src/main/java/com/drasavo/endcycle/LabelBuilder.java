/*
 * Reusable, mutable drawing state for text and other objects. A caller resets it with a DrawBatch,
 * chains setters for position, size, alignment, tint, scale, font and format arguments, then calls
 * draw. draw hands the object and this builder to a Selector that paints it: the painter set on
 * the builder or, when none is set, the one Serializers gives for the object's class. Many methods
 * are aliases that forward to the same setter.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;

public final class LabelBuilder
{
	public final Color tint = new Color();
	/**
	 * One-slot array that setArg reuses so a single argument needs no new array; a later setArg
	 * overwrites the slot.
	 */
	public final Object[] argBuffer = new Object[1];
	/**
	 * reset sets both to -1 and centerAndReset sets both to 0.
	 */
	public int index, length;
	public float x, y, width, height, scaleX = 1f, scaleY = 1f;
	/**
	 * reset stores NaN here.
	 */
	public double maxWidth;
	public Object[] args;
	public Fonts font;
	/**
	 * When null, draw picks a painter from Serializers by the object's class.
	 */
	public Selector<?> painter;
	/**
	 * The batch given to reset; painters reach it through getRegion.
	 */
	public DrawBatch region;
	/**
	 * Text appended to the next drawn string.
	 */
	public String suffix;
	/**
	 * Extra space between the letters of drawn text.
	 */
	public float spacing;
	public float rotation;
	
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
	
	/**
	 * Adds to x rather than replacing it.
	 */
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
	
	/**
	 * libGDX Color.mul scales all four channels, alpha included, and clamps them.
	 */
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
	
	/**
	 * Alpha is set to gray too, so 0.5 gives mid-grey at half opacity.
	 */
	public LabelBuilder setTintGray(float gray)
	{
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
	
	/**
	 * Only when max is above zero, each of r, g and b is replaced by lerp of that channel; alpha
	 * is left alone.
	 */
	public LabelBuilder blendTint(float max, float delta)
	{
		if (max > 0f)
		{
			tint.r = lerp(tint.r, max, delta);
			tint.g = lerp(tint.g, max, delta);
			tint.b = lerp(tint.b, max, delta);
		}
		return this;
	}
	
	/**
	 * Computes (1 - p_max) * start + start * p_max * cosineEase(delta), so the result stays
	 * proportional to start: with start 0.8 and p_max 0.5, an ease value of 1 gives 0.4 + 0.4 =
	 * 0.8 and an ease value of 0 gives 0.4.
	 */
	public static float lerp(float start, float p_max, float delta)
	{
		return (1f - p_max) * start + start * p_max * Interpolations.cosineEase(delta);
	}
	
	/**
	 * Moves x and y to the centre of the current box, then zeroes the size and both alignments; x
	 * 10 with width 40 becomes x 30 with width 0.
	 */
	public LabelBuilder centerAndReset()
	{
		length = 0;
		index = 0;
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
	 * A pending suffix is joined only to String objects and cleared before the recursive call, so
	 * it is added once; for any other object it stays pending. A null obj draws nothing, and so
	 * does an object with no set painter and none found for its class.
	 */
	public <T> LabelBuilder draw(T obj)
	{
		if (suffix != null && obj instanceof String)
		{
			String text = obj + suffix;
			suffix = null;
			return draw(text);
		}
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
	
	/**
	 * Looks up by the exact runtime class, so obj must not be null.
	 */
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

	/**
	 * Uses the given painter for this call only and leaves the stored painter unchanged; a null
	 * obj or painter draws nothing.
	 */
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
	 * Stores the same value in both fields, giving one alignment for both axes.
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
		// A null colour resets the tint to white.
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
	
	/**
	 * Restores every field to its default: alignment -1 on both axes, position and size 0, opaque
	 * white tint, scale 1, maxWidth NaN, and no font, args, painter, suffix, spacing or rotation.
	 * All state otherwise carries over from one label to the next, so call this before configuring
	 * a new one.
	 */
	public LabelBuilder reset(DrawBatch region)
	{
		this.region = region;
		length = index = -1;
		x = y = width = height = 0;
		tint.r = tint.g = tint.b = tint.a = 1f;
		font = null;
		maxWidth = Float.NaN;
		args = null;
		painter = null;
		scaleX = scaleY = 1f;
		suffix = null;
		spacing = 0;
		rotation = 0;
		return this;
	}

	// Short forms used by callers; index and length are the horizontal and vertical alignment
	// (-1 left/bottom of the point, 0 centred, 1 right/top).

	public LabelBuilder at(float x, float y)
	{
		return setPosition(x, y);
	}

	public LabelBuilder position(float x, float y)
	{
		return setPosition(x, y);
	}

	public LabelBuilder x(float x)
	{
		return setX(x);
	}

	public LabelBuilder y(float y)
	{
		return setY(y);
	}

	public LabelBuilder atX(float x)
	{
		return setX(x);
	}

	public LabelBuilder atY(float y)
	{
		return setY(y);
	}

	public LabelBuilder translate(float x, float y)
	{
		return translateX(x).translateY(y);
	}

	public LabelBuilder offsetY(float y)
	{
		return translateY(y);
	}

	/**
	 * Adds to x like translateX, so two calls shift twice.
	 */
	public LabelBuilder setOffsetX(float x)
	{
		return translateX(x);
	}

	/**
	 * Aligns both axes the same way.
	 */
	public LabelBuilder align(int align)
	{
		return setIndexAndLength(align);
	}

	public LabelBuilder align(int hAlign, int vAlign)
	{
		return setRange(hAlign, vAlign);
	}

	public LabelBuilder setAlign(int align)
	{
		return setIndexAndLength(align);
	}

	public LabelBuilder setAlign(int hAlign, int vAlign)
	{
		return setRange(hAlign, vAlign);
	}

	public LabelBuilder setAlignment(int align)
	{
		return setIndexAndLength(align);
	}

	public LabelBuilder setAlignment(int hAlign, int vAlign)
	{
		return setRange(hAlign, vAlign);
	}

	public LabelBuilder anchor(int align)
	{
		return setIndexAndLength(align);
	}

	public LabelBuilder anchor(int hAlign, int vAlign)
	{
		return setRange(hAlign, vAlign);
	}

	public LabelBuilder setOrigin(int hAlign, int vAlign)
	{
		return setRange(hAlign, vAlign);
	}

	public LabelBuilder alignX(int hAlign)
	{
		return setIndex(hAlign);
	}

	public LabelBuilder valign(int vAlign)
	{
		return setLength(vAlign);
	}

	public LabelBuilder color(Color color)
	{
		return setTint(color);
	}

	/**
	 * The tint as an RGBA8888 value, e.g. -1 for white.
	 */
	public LabelBuilder color(int rgba8888)
	{
		// Overwrites all four channels of the tint, alpha included.
		Color.rgba8888ToColor(tint, rgba8888);
		return this;
	}

	public LabelBuilder color(float r, float g, float b)
	{
		return setTintRgb(r, g, b);
	}

	public LabelBuilder rgb(float r, float g, float b)
	{
		return setTintRgb(r, g, b);
	}

	public LabelBuilder setColor(Color color)
	{
		return setTint(color);
	}

	public LabelBuilder setColor(int rgba8888)
	{
		return color(rgba8888);
	}

	public Color getColor()
	{
		return tint;
	}

	public LabelBuilder alpha(float a)
	{
		return setAlpha(a);
	}

	public LabelBuilder font(Fonts font)
	{
		return setFont(font);
	}

	public LabelBuilder scale(float scale)
	{
		return setScale(scale);
	}

	public LabelBuilder scaleText(float scale)
	{
		return setScale(scale);
	}

	public LabelBuilder width(float width)
	{
		return setWidth(width);
	}

	/**
	 * Text wraps at this width.
	 */
	public LabelBuilder wrap(float width)
	{
		return setWidth(width);
	}

	public LabelBuilder maxWidth(double maxWidth)
	{
		return setMaxWidth(maxWidth);
	}

	public LabelBuilder args(Object... args)
	{
		return setArgs(args);
	}

	public LabelBuilder suffix(String suffix)
	{
		this.suffix = suffix;
		return this;
	}

	public LabelBuilder spacing(float spacing)
	{
		this.spacing = spacing;
		return this;
	}

	public LabelBuilder setRotation(float rotation)
	{
		this.rotation = rotation;
		return this;
	}

	/**
	 * This and the draw-named methods below forward to draw unchanged.
	 */
	public <T> LabelBuilder text(T obj)
	{
		return draw(obj);
	}

	public <T> LabelBuilder drawText(T obj)
	{
		return draw(obj);
	}

	public <T> LabelBuilder drawIcon(T obj)
	{
		return draw(obj);
	}

	public <T> LabelBuilder drawImage(T obj)
	{
		return draw(obj);
	}

	public <T> LabelBuilder drawLayout(T obj)
	{
		return draw(obj);
	}

	public <T> LabelBuilder render(T obj)
	{
		return draw(obj);
	}

	public <T> LabelBuilder drawTexture(T obj)
	{
		return draw(obj);
	}

	/**
	 * Draws the format string with the arguments set before.
	 */
	public LabelBuilder drawFormatted(String format)
	{
		return draw(format);
	}
}
