/*
 * Draws a field card in layers: a background frame, a grid of small panels tinted by party and
 * shaded by row, a highlighted or grey foreground frame, then the upper-cased field name. The
 * field is looked up once by id, and draw does nothing when that lookup gave null.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.battle.field.BattleFieldData;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

/**
 * Draws a small preview of a battle field: its panel layout and its name.
 */
public class BattleFieldPreview
{
	public BattleFieldData field;

	/**
	 * One drawable per party is shared by every panel, so draw sets the tint right before each
	 * panel is drawn.
	 */
	public final Drawable allyPanel = Drawables.Mini_Panel_Ally.get();
	public final Drawable neutralPanel = Drawables.Mini_Panel_Neutral.get();
	public final Drawable enemyPanel = Drawables.Mini_Panel_Enemy.get();
	public final Drawable selectBackground = Drawables.BattleField_Select_BG.get();
	public final Drawable selectForeground = Drawables.BattleField_Select_FG.get();

	public BattleFieldPreview(ID id)
	{
		this.field = BattleMapRepository.findMap(id);
	}

	public BattleFieldData getField()
	{
		return field;
	}

	public ID getId()
	{
		return field.getId();
	}

	public void draw(DrawBatch batch, boolean selected, float x, float y)
	{
		if (field != null)
		{
			float w = selectForeground.getWidth() * 0.5f;
			float h = selectForeground.getHeight() * 0.5f;
			// When selected, the scale comes from triangleLerp between 1.1 and 1.2, and both
			// frames are drawn with it.
			float scl = selected ? Interpolations.triangleLerp(1.1f, 1.2f, 2) : 1;

			LabelBuilder params = FontDraw.lookup(batch)
				.at(x, y - h * scl)
				.valign(0)
				.scale(scl)
				.draw(selectBackground);
			float oX = x - w;
			float oY = y - h;

			float s = 3.5f;
			// Columns step 7 units and rows 6, so these starts center the grid on x and y: a
			// 6-wide field starts at x - 17.5 and its last column lands at x + 17.5.
			float startX = w - (field.getWidth() - 1) * s + oX;
			float startY = h - (field.getHeight() - 1) * (s - 0.5f) + oY;
			for (int look = 0; look < field.getWidth(); look++)
			{
				for (int h0 = 0; h0 < field.getHeight(); h0++)
				{
					// Each row is 10% darker than the one before it: row 0 is at full brightness
					// and row 3 at 0.7.
					float shade = 1f - h0 * 0.1f;
					Drawable drawable = getPanelDrawable(field.getPanels()[look][h0].getParty());
					drawable.setTint(shade, shade, shade, 1);
					drawable.draw(batch, startX + (look * 7), startY + (h0 * 6), 0, 0);
				}
			}

			params.offsetY(-4);
			if (selected)
				params.color(ColorScheme.getHighlight());
			else
				params.color(Colors.INACTIVE);
			params.draw(selectForeground);
			FontDraw.lookup(batch)
				.at(oX + w, oY + 4)
				.align(0)
				.color(selected ? Colors.SELECTED : null)
				.font(Fonts.FONT_TINY_WHITED)
				.draw(field.getName().toUpperCase());
		}
	}

	/**
	 * Any party other than FRIENDLY or ENEMY, null included, gets the neutral panel.
	 */
	public final Drawable getPanelDrawable(Party party)
	{
		if (party == Party.FRIENDLY)
			return allyPanel;
		else if (party == Party.ENEMY)
			return enemyPanel;
		else
			return neutralPanel;
	}
}
