/*
 * Draws a voc's detail card: first the tinted background, then, for a non-null voc, its name, role
 * icon, elements and style icon, the power and crush figures, its label, the style description and
 * the role and type labels. Every position is a fixed offset from the card origin, in the same
 * units as the background size. The card's width and height come from the background drawable at
 * the current state time.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.vocs.Role;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.VocType;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.utils.CColor;

public class VocCardRenderer {

	public final Drawable background = Drawables.Voc_Details.get();

	public VocCardRenderer() {
	}

	public float getHeight() {
		return background.getHeight(ScreenMetrics.stateTime);
	}

	public float getWidth() {
		return background.getWidth(ScreenMetrics.stateTime);
	}

	public void draw(DrawBatch batch, Voc voc, float x, float y) {
		// The tint is reapplied on every draw because the background drawable is shared by every
		// card this renderer draws.
		background.setTint(Colors.DETAILS_TINT);
		background.draw(batch, x, y);
		// A null voc produces an empty card frame.
		if (voc != null) {
			// text

			LabelBuilder tb = FontDraw.lookup(batch);
			tb.setPosition(x + 1, y + 27).draw(voc);

			VocStyle vs = voc.getStyle();
			Role role = voc.getRole();

			float left = x;
			// The right edge sits one unit inside the card and anchors the right-aligned type
			// label.
			float right = x + background.getWidth() - 1;
			float bottom = y + 4.5f;

			// icons
			AnimatedDrawable roleAnim = ElementColors.getRoleIcon(role);
			FontDraw.lookup(batch)
					.setPosition(left + 1, bottom)
					.setLength(0)
					.draw(roleAnim);

			VocRenderer.drawElements(batch, voc, x + 25, y + 31);

			if (vs != null) {
				VocRenderer.drawStyleIcon(batch, vs, x + 42, y + 12);
			}

			// data

			int power = voc.getPower();
			int crush = voc.getCrushPower();

			// power and crush

			final float TEXT_Y1 = y + 25;
			final float TEXT_X1 = x + 1;
			// The crush row sits 8 units below the power row, and its value uses the same 31-unit
			// offset.
			final float TEXT_Y2 = TEXT_Y1 - 8;

			LabelBuilder lb = FontDraw.lookup(batch)
					.setPosition(TEXT_X1, TEXT_Y1)
					.setRange(-1, 1)
					.setFont(Fonts.FONT_TINY_WHITED)
					.setTint(Color.GRAY);
			lb.draw("POWER:");
			lb.translateX(31).setIndex(0).draw(power == 0 ? "-" : Integer.toString(power));
			lb.setPosition(TEXT_X1, TEXT_Y2).setIndex(-1).draw("CRUSH:");
			// Crush is shown in tenths as a percentage: 250 gives "25%", 255 also gives "25%"
			// through integer division, and 0 gives "-".
			lb.translateX(31).setIndex(0).draw(crush == 0 ? "-" : (crush / 10) + "%");

			// core data

			lb = FontDraw.lookup(batch)
					.setX(x +42)
					.setLength(0)
					.setFont(Fonts.FONT_TINY_WHITED)
					.setWidth(121);
			lb.setY(y + 36.5f).draw(voc.getLabel());

			if (vs != null) {
				String text = vs.getName().format() + ": " + vs.getDescription().format();
				lb.setPosition(x + 56, TEXT_Y1)
						.setRange(-1, 1)
						.setWidth(108).draw(text);
			}

			// role and type labels

			CColor roleColor = role == null ? null : ColorScheme.temp.set(role.getColor()).mul(0.6f, 0.6f, 0.6f, 1);
			String txt = role == null ? null : role.getName();
			if (txt != null) {
				// The role name starts one unit to the right of the role icon's current frame.
				FontDraw.lookup(batch)
						.setPosition(TEXT_X1 + roleAnim.getFrameWidth(ScreenMetrics.stateTime) + 1, bottom)
						.setRange(-1, 0)
						.setFont(Fonts.FONT_BATTLE_MSG)
						.setTint(roleColor)
						.draw(txt.toUpperCase());
			}
			VocType vt = voc.getVocType();
			txt = vt == null ? null : vt.name();
			if (txt != null) {
				txt = txt.toUpperCase();
				FontDraw.lookup(batch)
						.setPosition(right, bottom)
						.setRange(1, 0)
						.setFont(Fonts.FONT_BATTLE_MSG)
						.setTint(roleColor)
						.draw(txt);
			}

		}
	}

}
