package com.drasavo.endcycle;

public class EntityRenderer extends ObjectRenderer<ElementIcon> {

	@Override
	public void render(DrawBatch batch, ElementIcon entity, float x, float y, float s) {
		final AnimatedDrawable drawable = ElementColors.get(entity.getElement());
		FontDraw.lookup(batch)//
				.setPosition(x + 5.5f, y + 5.5f)//
				.setScale(s).setIndexAndLength(0)//
				.draw(drawable);
	}
}
