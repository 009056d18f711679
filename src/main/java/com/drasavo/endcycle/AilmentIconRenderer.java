/*
 * Chooses which of two drawables stands for an ailment holder and hands its image to the painter's
 * drawIcon at the given place and scale.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

/**
 * Paints an ailment as its icon; an ailment with a second icon shows that one while it is a nerf
 * (poison rather than regeneration, slowed rather than quickened).
 */
public class AilmentIconRenderer<T extends AilmentHolder> extends AilmentPainter<T> {
	public final Drawables icon;
	public final Drawables nerfIcon;

	public AilmentIconRenderer(Drawables icon) {
		this(icon, null);
	}

	public AilmentIconRenderer(Drawables icon, Drawables nerfIcon) {
		this.icon = icon;
		this.nerfIcon = nerfIcon;
	}

	@Override
	public void drawAt(DrawBatch batch, T holder, float x, float y, float scale) {
		// Without a second icon every holder gets the main one; with one, a holder whose effect is
		// NERF gets nerfIcon and any other effect gets the main icon.
		Drawables drawn = nerfIcon != null && holder.getEffect() == EffectType.NERF ? nerfIcon : icon;
		drawIcon(batch, drawn.getImage(), x, y, scale);
	}
}
