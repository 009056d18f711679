/*
 * Button row showing a skill's name and its wrapped description; selecting the row asks the
 * SkillManager to learn that skill.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.battle.entities.BattleEntitySkills;

public class SkillInfoRow extends Button {

	public final SkillManager screen;
	public final BattleEntitySkills skills;
	public final WrappedText description;

	public SkillInfoRow(SkillManager screen, BattleEntitySkills skills) {
		this.screen = screen;
		this.skills = skills;
		setFont(Fonts.FONT_WHITED).setText(skills.getSkillName().format() + ":");
		description = WrappedText.create(Fonts.FONT_TINY_WHITED, skills.getSkillDescription().format(), 120f);
	}

	@Override
	public void select() {
		screen.learn(skills);
		super.select();
	}

	@Override
	public void drawLabel(LabelBuilder p, String label) {
		// The label is shifted left by half the row width minus 4 and tinted; then the tint is
		// cleared and the builder moves 58 right to draw the description.
		super.drawLabel(p.translateX(-(getWidth() * .5f - 4f)).setIndex(-1).setTint(Colors.LABEL_TINT), label);
		p.setTint((Color) null).translateX(58f).draw(description);
	}
}
