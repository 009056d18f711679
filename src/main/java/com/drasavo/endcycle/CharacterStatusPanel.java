/*
 * Shows a chosen character's portrait, name, element icon, health, three stat bars and skill list,
 * all loaded from the battle entity registry by ID. setCharacter switches the ID, rebuilds the
 * view and name through refreshCharacter, and gives each NumberFormatter a new target;
 * updateValues advances the view and those formatters each frame, and render and drawSkills only
 * draw what the fields hold. An ID with no registry entry gets a placeholder view, no element, no
 * skills and a health target of -1, which render prints as "???" when the formatter's value casts
 * to -1.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.battle.entities.BattleEntitySkills;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.utils.ID;

import java.util.List;

public class CharacterStatusPanel
{
	public  ID                      characterId;
	public  String                  characterName;
	public  PatchworkSprite         view;
	public  AnimatedDrawable        element;
	public  NumberFormatter         healthBar;
	public  NumberFormatter         powerBar;
	public  NumberFormatter         speedBar;
	public  NumberFormatter         crushBar;
	public  List<BattleEntitySkills> skills;

	public final Drawable hpBackground = Drawables.Battle_HP_BG.get();
	public final Drawable hpForeground = Drawables.Battle_HP_FG.get();

	public CharacterStatusPanel()
	{
		healthBar = new NumberFormatter(1200.0f);
		powerBar = new NumberFormatter(300.0f);
		speedBar = new NumberFormatter(300.0f);
		crushBar = new NumberFormatter(300.0f);
	}

	public ID getCharacterId()
	{
		return characterId;
	}

	public String getCharacterName()
	{
		return characterName;
	}

	public PatchworkSprite getView()
	{
		return view;
	}

	public List<BattleEntitySkills> getSkills()
	{
		return skills;
	}

	/**
	 * Reads characterId, so it must be set first. A customized name is used only when it is
	 * non-null and non-empty, else the registry name; with no registry entry the view is a
	 * placeholder sprite and the name is "No Character" for a null ID or "Unknown Character"
	 * otherwise.
	 */
	public void refreshCharacter()
	{
		final BattleEntityData data = BattleEntityRegistry.get(characterId);
		if (data != null)
		{
			view = Globals.getBattlePatchwork(data, true);
			// The transition and speed are applied only when a view was found.
			if (view != null)
			{
				view.tryTransition(view.getDefaultKey());
				view.setSpeed(ScreenMetrics.scaling);
			}
			
			final CustomCache customization = Globals.getCustomizations().get(data);
			if (customization != null && customization.getName() != null && customization.getName().length() > 0)
				characterName = customization.getName();
			else
				characterName = data.getName();
		}
		else
		{
			view = new SimplePatchwork(Drawables.reaction_p.get());
			characterName = characterId == null ? "No Character" : "Unknown Character";
		}
	}

	/**
	 * Returns true only when the ID differs from the current one; the same ID leaves view, name,
	 * element, skills and bar targets untouched and returns false.
	 */
	public boolean setCharacter(final ID id)
	{
		if (!ID.equals(id, characterId))
		{
			// Assigned before refreshCharacter because that method looks the character up from
			// this field.
			characterId = id;
			refreshCharacter();

			final BattleEntityData data = BattleEntityRegistry.get(id);
			if (data != null)
			{
				element = ElementColors.getElementIcon(data.getElement());
				healthBar.setTarget(data.getHealth());
				powerBar.setTarget(data.getPower());
				speedBar.setTarget(data.getSpeed());
				crushBar.setTarget(data.getCrush());
				skills = data.getSkills();
			}
			else
			{
				element = null;
				// -1 is the health marker render turns into "???"; the other stats fall to 0.
				healthBar.setTarget(-1.0f);
				powerBar.setTarget(0.0f);
				speedBar.setTarget(0.0f);
				crushBar.setTarget(0.0f);
				skills = null;
			}
			return true;
		}
		return false;
	}

	public void render(final DrawBatch batch, final float x, float y)
	{
		// Health and element
		final int maxHealth = (int) this.healthBar.getValue();
		// HP text sits left of x and the element icon right of it.
		FontDraw.lookup(batch).setPosition(x - 21, y).setLength(0).setFont(Fonts.FONT_TINY_WHITED).draw("HP: " + (maxHealth == -1 ? "???" : maxHealth));
		FontDraw.lookup(batch).setPosition(x + 20, y).setIndexAndLength(0).draw(element);

		// Character stats
		float row = (ScreenMetrics.isWide() ? 10.0f : 11.0f);
		// Wide screens space all rows 10 apart; otherwise power sits 11 below the HP line and the
		// next two rows 6 apart.
		float row2 = (ScreenMetrics.isWide() ? 10.0f : 6.0f);
		y -= row;
		drawStatBar(batch, x, y, "POWER",  powerBar.getValue(), 1, 0.2f, 0.1f);
		y -= row2;
		drawStatBar(batch, x, y, "SPEED", speedBar.getValue(), 0.2f, 0.5f,   1);
		y -= row2;
		drawStatBar(batch, x, y, "CRUSH", crushBar.getValue(), 0.2f, 0.8f, 0.2f);
	}

	public void updateValues(float delta)
	{
		if (view != null)
			view.advance(delta);

		healthBar.update(delta);
		powerBar.update(delta);
		speedBar.update(delta);
		crushBar.update(delta);
	}

	public final void drawStatBar(final DrawBatch batch, final float x, final float y, final String name, float value, final float r, final float g, final float b)
	{
		LabelBuilder fd = FontDraw.lookup(batch).setPosition(x, y).setLength(0).setFont(Fonts.FONT_TINY_WHITED);

		fd.setIndex(1).draw(name);

		// The background drawable is shared by all three bars, so its tint is set again on each
		// call.
		hpBackground.setTint(Color.LIGHT_GRAY);
		fd.setIndex(-1).draw(hpBackground);

		// Maps values 25 to 150 onto 0 to 1 of the fill width: a value of 87.5 gives (87.5 - 25) /
		// 125 = 0.5, a half bar; 25 or less gives an empty bar and 150 or more a full one.
		float v = MathUtils.clamp((value - 25.0f) / 125.0f, 0, 1);
		v *= (hpBackground.getWidth() - 1.0f);

		final int stretch = (int) hpBackground.getHeight();
		// All three colour channels are scaled by this one factor while alpha stays 1, so only the
		// fill's brightness changes.
		final float cycle = Interpolations.triangleLerp(0.8f, 1, 2.0f);
		// The fill starts one unit right of x and is one unit shorter than the background, centred
		// on y, so it stays inside the frame that the foreground then draws over it.
		batch.fillRect(x + 1, y - stretch * 0.5f + 0.5f, v, stretch - 1, r * cycle, g * cycle, b * cycle, 1);

		fd.draw(hpForeground);
	}
	public void drawSkills(final DrawBatch batch, final float x, float y)
	{
		final LabelBuilder fd = FontDraw.lookup(batch).setPosition(x, y).setRange(1, 0).setFont(Fonts.FONT_TINY_WHITED);

		final float row = (ScreenMetrics.isWide() ? 10.0f : 6.0f);

		// The heading takes a fixed 10-unit step, while the entries below use the screen-dependent
		// row height.
		fd.draw("Skills:").translateY(-10);

		// A null or empty skill list shows one "None" line.
		if (skills == null || skills.size() == 0)
		{
			fd.draw("None").translateY(-row);
		}
		else
		{
			for (BattleEntitySkills s : skills)
			{
				fd.draw(s.getSkillName());
				fd.translateY(-row);
			}
		}
	}
}
