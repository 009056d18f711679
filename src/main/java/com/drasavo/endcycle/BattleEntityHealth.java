/*
 * Holds an entity's current and maximum health and draws its health bar. Health changes set the
 * target of a NumberFormatter, and update eases the shown number toward that target. draw reads
 * both the shown and the real value, so a drop leaves a red trailing bar until the shown value
 * catches up.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;

import lombok.Data;

@Data
public class BattleEntityHealth {
	public static final float HP_SIZE = 29f;
	public static final float LUM_LIMIT = 0.85f;
	public static final float LUM_SPEED = 0.15f;

	public static final Color COLOR_HP_FULL = new Color(0.2f,0.89f,0.2f,1f);
	public static final Color COLOR_HP_HIGH = new Color(0.89f,0.34f,0.2f,1f);
	public static final Color COLOR_HP_LOW = new Color(1f,1f,1f,1f);

	public final Drawable battleHealthbarBg = Drawables.Battle_HP_BG.get();
	public final Drawable battleHealthbarFg = Drawables.Battle_HP_FG.get();
	public final Drawable hpDrawable = Drawables.hp.get();

	/**
	 * One rectangle is reused for both bar layers; draw recolors and resizes it before each use.
	 */
	public final VocBackground2 rectangle = new VocBackground2(HP_SIZE, 4);

	public final BattleEntity entity;

	public int health;
	public int maxHealth;

	/**
	 * Holds the shown health. Its target is always the clamped real health.
	 */
	public final NumberFormatter healthDisplay = new NumberFormatter(250);

	public BattleEntityHealth(BattleEntity entity, int health) {
		this(entity,health,health);
	}

	/**
	 * Order matters here: setMaxHealth resets health to full, so the given health must be applied
	 * after it.
	 */
	public BattleEntityHealth(BattleEntity entity, int maxHealth, int health) {
		this.entity = entity;
		setMaxHealth(maxHealth);
		setHealth(health);
		updateDisplay();
	}

	public String getHealthText() {
		return Integer.toString(Math.round(healthDisplay.getValue()));
	}

	public boolean isHealthAnimating() {
		return !healthDisplay.isSettled();
	}

	public void updateDisplay() {
		healthDisplay.snapToTarget();
	}

	/**
	 * Does nothing when the value is unchanged. Otherwise it stores at least 1, refills health to
	 * the new maximum and snaps the display.
	 */
	public void setMaxHealth(int maxHealth) {
		if (this.maxHealth != maxHealth) {
			this.maxHealth = Math.max(maxHealth, 1);
			setHealth(this.maxHealth);
			updateDisplay();
		}
	}

	public void subtractHealth(int amount, boolean instant) {
		if (amount > 0) {
			addHealth(-amount,instant);
		}
	}

	/**
	 * Clamps to 0..maxHealth. With a maximum of 100, 130 becomes 100 and -5 becomes 0.
	 */
	public void setHealth(int health) {
		this.health = MathUtils.clamp(health, 0, maxHealth);
		healthDisplay.setTarget(this.health);
	}

	/**
	 * The display snaps only when instant is set and it was already animating before this change.
	 * Otherwise it eases toward the new target through update.
	 */
	public void addHealth(int amount, boolean instant) {
		boolean wasAnimating = isHealthAnimating();
		setHealth(getHealth() + amount);
		if (instant && wasAnimating) {
			updateDisplay();
		}
	}

	public void healBy(int amount, boolean instant) {
		if (amount > 0) {
			addHealth(amount, instant);
		}
	}

	public void setDisplayHealth(float health) {
		healthDisplay.setValue(health);
	}

	@Override
	public String toString() {
		return "BattleEntityHealth(battleHealthbarBg=" + getBattleHealthbarBg() + ", battleHealthbarFg=" + getBattleHealthbarFg() + "" + getHpDrawable()
				+ ", rectangle=" + getRectangle() + ", entity=" + getEntity() + ", health=" + getHealth() + ", maxHealth=" + getMaxHealth()
				+ ", healthDisplay=" + getHealthDisplay() + ")";
	}

	public void draw(DrawBatch batch, float x, float y) {
		// Shifts x left by half the bar width, so the given x is the bar's center.
		x -= HP_SIZE/2f;

		battleHealthbarBg.draw(batch, x,y,entity.getTint());

		// Fraction of the shown health. The division relies on maxHealth not being zero.
		float pl = healthDisplay.getValue()/(float)maxHealth;

		float pc;
		// While health is falling, the shown value is above the target. The front layer then uses
		// the real fraction, leaving the red back layer visible as the lost part.
		if (healthDisplay.getTarget() < healthDisplay.getValue()) {
			pc = health/(float)maxHealth;
		} else {
			pc = pl;
		}

		float l = pl;
		float c = pc;

		rectangle.setColor(0.9f, 0.1f, 0.1f,1);
		rectangle.setWidth(l * (HP_SIZE - 1.5f));
		// The bar is anchored to the right edge and shrinks from the left. With l = 0.5, the width
		// is 13.75 of 27.5 and it starts 13.75 in.
		rectangle.draw(batch, x + 0.5f + (1 - l) * (HP_SIZE - 1.5f), y + 0.5f);

		// Lumen modifier
		float lm = Interpolations.triangleLerpFull(LUM_LIMIT,1f);
		// Color moves from green to red as the shown fraction drops: at l = 1 it is (0.25, 0.9)
		// times lm, and at l = 0 it is (0.9, 0.25) times lm.
		rectangle.setColor((0.25f+0.65f*(1-l))*lm, (0.25f+0.65f*l)*lm, 0.1f,1);

		rectangle.setWidth(c * (HP_SIZE - 1.5f));
		rectangle.draw(batch, x + 0.5f + (1 - c) * (HP_SIZE - 1.5f), y + 0.5f);

		battleHealthbarFg.draw(batch, x,y,entity.getTint());

		// The label is anchored at the bar's right end, drawing the icon first and then the number
		// shifted left by the icon's width.
		LabelBuilder label = FontDraw.lookup(batch).translate(x+HP_SIZE,y + 1).align(Align.center);
		label.draw(hpDrawable);
		label.translateX(1-hpDrawable.getWidth()).setFont(Fonts.FONT_TINY_WHITED).draw(getHealthText());
	}

	/**
	 * Moves the shown health towards the real one.
	 */
	public void update(float delta) {
		healthDisplay.update(delta);
	}
}
