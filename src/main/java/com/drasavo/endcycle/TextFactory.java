/*
 * Creates StringDisplay objects configured with a font, text, position and scale; create uses
 * FONT_TINY_WHITED when the caller gives no font.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;

public final class TextFactory
{
	public static StringDisplay create(String text, float x, float y, float scale)
	{
		return createWithFont(Fonts.FONT_TINY_WHITED, text, x, y, scale);
	}
	
	public static StringDisplay createWithFont(Fonts font, String name, float x, float y, float scale)
	{
		final StringDisplay disp = new StringDisplay();
		disp.configure(font, name, x, y, scale);
		return disp;
	}
}
