/*
 * Names the text animations that StringDisplay can use: each constant draws by forwarding to a
 * PassRenderer and carries its own speed multiplier.
 */
package com.drasavo.endcycle.engine.objects.visuals;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.DrawBatch;
import com.drasavo.endcycle.CharacterGlyph;
import com.drasavo.endcycle.PassRenderer;
import com.drasavo.endcycle.StringDisplay;

/**
 * Animation type for text animation, it has a draw animation and a speed multiplier
 */
public enum StringDisplayAnimation implements PassRenderer {

	/**
	 * SCALE_UP and JUMP run at multiplier 6 and BOUNCE at 3, so a bounce plays at half the rate of
	 * the other two.
	 */
	SCALE_UP(PassRenderer.SCALE_UP_ANIM, 6), JUMP(PassRenderer.JUMP_ANIM, 6), BOUNCE(PassRenderer.BOUNCE_ANIM, 3);

	public final PassRenderer anim;
	public final float speed;

	StringDisplayAnimation(PassRenderer anim, float speed) {
		this.anim = anim;
		this.speed = speed;
	}

	@Override
	public void draw(DrawBatch batch, CharacterGlyph g, float factor, float x, float y, float scale, Color color, StringDisplay.Settings settings) {
		// The call is passed on unchanged, so this constant draws exactly as the wrapped
		// PassRenderer does.
		anim.draw( batch, g, factor, x, y, scale, color, settings );
	}

	public float getSpeed() {
		return speed;
	}
}
