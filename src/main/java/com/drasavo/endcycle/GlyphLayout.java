/*
 * Holds a reusable list of CharacterGlyph objects laid out in a row, where only the first
 * glyphCount entries are active and later entries are spares kept for reuse. The static layout
 * methods fill the glyphs from an AtlasFont, the instance methods reposition, split or reorder the
 * active glyphs, and getTotalWidth reads the right edge of the last active glyph.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.drasavo.endcycle.engine.fonts.Fonts;

import java.util.ArrayList;
import java.util.List;

public class GlyphLayout
{
	public final List<CharacterGlyph> glyphs = new ArrayList<CharacterGlyph>();
	/**
	 * Number of active entries in glyphs; it can be smaller than glyphs.size(), and the rest are
	 * ignored by every loop here.
	 */
	public int glyphCount;
	
	public GlyphLayout()
	{
	}
	
	public GlyphLayout(int glyphCount)
	{
		this.glyphCount = glyphCount;
	}
	
	public int getGlyphCount()
	{
		return glyphCount;
	}
	
	public List<CharacterGlyph> getGlyphs()
	{
		return glyphs;
	}
	
	public float getTotalWidth()
	{
		if (glyphCount == 0) return 0f;
		// The width is the last active glyph's offset plus its draw width; an offset of 12 and a
		// draw width of 4 give 16.
		final CharacterGlyph last = glyphs.get(glyphCount - 1);
		return last.getOffsetX() + last.getDrawWidth();
	}
	
	public void setGlyphCount(int count)
	{
		this.glyphCount = count;
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder(glyphCount);
		for (int i = 0; i < glyphCount; i++)
			sb.append(glyphs.get(i).getCharacter());
		return sb.toString();
	}
	
	public char charAt(int index)
	{
		return glyphs.get(index).getCharacter();
	}
	
	public void ensureGlyphs(int count)
	{
		while (glyphs.size() < count)
			glyphs.add(new CharacterGlyph());
	}
	
	public void positionGlyphs()
	{
		float currentOffset = 0f;
		for (int i = 0; i < glyphCount; i++)
		{
			final CharacterGlyph glyph = glyphs.get(i);
			float glyphOffset = currentOffset;
			// Digits are right-aligned in a fixed 5-wide cell
			if (Character.isDigit(glyph.getCharacter()))
			{
				// A digit 3 wide is shifted right by 2, while a digit wider than 5 gets no shift
				// but still has its width set to 5.
				float difference = Math.max(0, 5f - glyph.getWidth());
				glyphOffset += difference;
				glyph.setWidth(5f);
			}
			glyph.setOffsetX(glyphOffset);
			// Only the last glyph advances by its draw width; the others advance by width.
			currentOffset += (i + 1 == glyphCount) ? glyph.getDrawWidth() : glyph.getWidth();
		}
	}
	
	/**
	 * Moves the glyphs from splitStart on into trailing, shifted so the first moved glyph sits at
	 * 0, and cuts this layout to splitStart glyphs; offsets 0, 6 and 12 split at 1 give trailing
	 * offsets 0 and 6. splitStart must be a valid index, since the base offset is read from that
	 * glyph.
	 */
	public GlyphLayout splitAt(int splitStart, GlyphLayout trailing)
	{
		trailing.ensureGlyphs(glyphCount - splitStart);
		final float base = glyphs.get(splitStart).getOffsetX();
		for (int i = splitStart; i < glyphCount; i++)
		{
			final CharacterGlyph target = trailing.getGlyphs().get(i - splitStart);
			target.copyFrom(glyphs.get(i));
			target.setOffsetX(target.getOffsetX() - base);
		}
		trailing.setGlyphCount(glyphCount - splitStart);
		glyphCount = splitStart;
		return trailing;
	}
	
	/**
	 * Takes the active glyph at idx out, appends it behind all entries so it is no longer active,
	 * and shifts each later active glyph left by the removed glyph's width; an idx outside 0 to
	 * glyphCount - 1 does nothing.
	 */
	public void moveGlyphToEnd(int idx)
	{
		if (idx >= 0 && idx < glyphCount)
		{
			glyphCount--;
			final CharacterGlyph removed = glyphs.remove(idx);
			glyphs.add(removed);
			for (int i = idx; i < glyphCount; i++)
			{
				final CharacterGlyph current = glyphs.get(i);
				current.setOffsetX(current.getOffsetX() - removed.getWidth());
			}
		}
	}
	
	/**
	 * Sets the height of each active glyph to delta.
	 */
	public void offsetAll(float delta)
	{
		for (int i = 0; i < glyphCount; i++)
		{
			glyphs.get(i).setHeight(delta);
		}
	}
	
	public static GlyphLayout layout(Fonts fontId, String text)
	{
		AtlasFont font = FontGlyphSources.get(fontId);
		// The result is null when FontGlyphSources gives no font for fontId.
		return font == null ? null : layoutWithSource(font, text);
	}
	
	public static GlyphLayout layoutWithSource(AtlasFont font, String text)
	{
		return layoutInto(new GlyphLayout(), font, text);
	}
	
	public static GlyphLayout layoutInto(GlyphLayout target, AtlasFont font, String text)
	{
		return layoutRange(target, font, text, 0, text.length());
	}
	
	/**
	 * Fills target from text, reusing existing CharacterGlyph objects and adding new ones only
	 * when the list is too short. Each glyph's x offset is the font's offset plus the running
	 * advance, and its width includes kerning against the previous character. Characters the font
	 * lacks get width 0 and no region. The loop runs i from offset up to length, so length acts as
	 * an end index, and glyphCount becomes length - offset.
	 */
	public static GlyphLayout layoutRange(GlyphLayout target, AtlasFont font, String text, int offset, int length)
	{
		List<CharacterGlyph> existing = target.getGlyphs();
		int insertCount = 0;
		float currentOffset = 0f;
		// The first character is kerned against char 0; the loop's update step records each
		// character before i advances.
		char previousChar = 0;
		for (int i = offset; i < length; previousChar = text.charAt(i), i++)
		{
			char c = text.charAt(i);
			final CharacterGlyph metrics = font.getGlyph(c);
			if (existing.size() <= insertCount)
			{
				existing.add(new CharacterGlyph());
			}
			final CharacterGlyph glyph = existing.get(insertCount);
			glyph.setCharacter(c);
			if (metrics != null)
			{
				glyph.setRegion(metrics.getRegion());
				float kerning = metrics.getKerning(previousChar);
				glyph.setOffsetX(metrics.getOffsetX() + currentOffset);
				glyph.setY(metrics.getY());
				glyph.setWidth(metrics.getWidth() + kerning);
				currentOffset += glyph.getWidth();
			}
			else
			{
				glyph.setOffsetX(currentOffset);
				glyph.setWidth(0f);
				glyph.setRegion((TextureRegion) null);
			}
			insertCount++;
		}
		target.setGlyphCount(length - offset);
		return target;
	}
}
