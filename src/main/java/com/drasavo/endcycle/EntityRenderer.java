/*
 * Draws an ailment's element icon with the label drawer, placed 5.5 units right and up from the
 * given point and scaled by s.
 */
package com.drasavo.endcycle;

public class EntityRenderer extends AilmentPainter<ElementAilment> {

	@Override
	public void drawAt(DrawBatch batch, ElementAilment entity, float x, float y, float s) {
		final AnimatedDrawable drawable = ElementColors.getElementIcon(entity.getElement());
		FontDraw.lookup(batch)//
				.setPosition(x + 5.5f, y + 5.5f)//
				.setScale(s).setIndexAndLength(0)//
				.draw(drawable);
	}
}
