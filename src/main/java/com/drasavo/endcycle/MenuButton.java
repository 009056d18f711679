/*
 * A sidebar entry that selects itself in its target menu when activated. It draws an icon and an
 * upper-cased label over a shared background with a foreground overlay on top. The button slides
 * sideways by an amount that follows its selection state. The drawn offset, the label mirroring
 * and the hit area all flip with the side of the screen the sidebar is on.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class MenuButton extends Button implements Runnable {

	public final String label;
	public final SidebarMenu target;
	public final Drawable background;
	public final Drawable foreground;

	/**
	 * Ranges from -6 to 0. update moves it according to whether the button is selected, and both
	 * draw and fillBounds shift the button by it, negated when not on the left side.
	 */
	public final BoundedFloat pressOffset = new BoundedFloat(-6, 0, 100);

	public MenuButton(SidebarMenu target, String label, Drawable icon) {
		this.target = target;
		this.label = label.toUpperCase();
		this.background = icon;

		Drawable bg = Drawables.menu_button_bg.get();
		setBackground(bg).setWidth(bg.getWidth())
			.setHeight(bg.getHeight());

		foreground = Drawables.menu_button_fg.get();

		setAction((Runnable) this);
	}

	@Override
	public void configureLabel(LabelBuilder fb) {
		fb.setTint(getColor());
		// A horizontal scale of -1 mirrors the label whenever the sidebar is not on the left side.
		fb.setScaleX(ScreenMetrics.isLeftSide() ? 1 : -1);
		if (!ScreenMetrics.isLeftSide() && isSelected()) {
			fb.blendTint(0.25f, 1f);
		}
		super.configureLabel(fb);
		fb.setTint((Color) null).draw(foreground);
	}

	@Override
	public void draw(DrawBatch b, float ox, float oy) {
		super.draw(b,
			ox + (ScreenMetrics.isLeftSide() ? pressOffset.getVal() : -pressOffset.getVal()),
			oy);
	}

	@Override
	public void run() {
		target.select(this, true);
	}
	
	@Override
	public void fillBounds(Rectangle r) {
		// The hit area follows the drawn slide. On the left side it is pushed a further 4 units in
		// x. On both sides it is raised by 2 in y and made 4 units narrower.
		r.set(getX() + (ScreenMetrics.isLeftSide() ? pressOffset.getVal() + 4 : -pressOffset.getVal()),
				getY() + 2,
				getWidth() - 4,
				getHeight());
	}

	@Override
	public void drawContent(DrawBatch b, float x, float y, float width, float height) {
		super.drawContent(b, x, y, width, height);
		
		// Unselected icons draw at 30% opacity. The label is then drawn at full alpha whatever the
		// selection state.
		float opacity = isSelected() ? 1 : 0.3f;
		LabelBuilder lb = FontDraw.lookup(b).setX(x + (ScreenMetrics.isLeftSide() ? 20 : 16))
							.setY(y + 4 + (getHeight() - 4) * 0.5f)
							.setIndex(0).setLength(0);

		lb.setAlpha(opacity).draw(background);
		
		lb.setPainter(null).setAlpha(1f)
		  .setY(y + 5).setLength(-1)
		  .setFont(Fonts.FONT_TINY_WHITED)
		  .draw(label);
	}

	@Override
	public void update(float dt) {
		super.update(dt);
		pressOffset.move(isSelected(), dt);
	}
}
