package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;

/**
 * Per-glyph drawing pass used for animated text effects.
 */
public interface PassRenderer {

	void draw(DrawBatch batch, CharacterGlyph character, float x, float y, float width, float height, Color color, GlyphDrawer.Painter painter);

	/**
	 * Ready-made passes that call PackedQuadDrawer.
	 */
	static PassRenderer slideInX = PackedQuadDrawer::drawSlideInX;
	static PassRenderer wobble = PackedQuadDrawer::drawWobble;
	static PassRenderer bounceIn = PackedQuadDrawer::drawBounceIn;

}
