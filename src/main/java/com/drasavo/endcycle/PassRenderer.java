/*
 * Per-glyph drawing strategy. The three constants are method references to PackedQuadDrawer
 * animations, so those methods must match the signature of draw.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;

public interface PassRenderer {

	void draw(DrawBatch batch, CharacterGlyph character, float x, float y, float width, float height, Color color, StringDisplay.Settings painter);

	static PassRenderer SCALE_UP_ANIM = PackedQuadDrawer::drawSlideInX;
	static PassRenderer JUMP_ANIM = PackedQuadDrawer::drawWobble;
	static PassRenderer BOUNCE_ANIM = PackedQuadDrawer::drawBounceIn;

}
