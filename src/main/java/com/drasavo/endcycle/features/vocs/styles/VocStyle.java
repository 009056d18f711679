package com.drasavo.endcycle.features.vocs.styles;

import com.drasavo.endcycle.AttackModifier;
import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.language.FreeLocalizedMessage;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.engine.language.messages.objects.VocMessages;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.engine.shaders.ShaderType;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.VocTag;
import com.drasavo.endcycle.Tagged2;
import com.drasavo.endcycle.EqualsHelper;
import com.drasavo.endcycle.EqualsPreparable;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@KeepClass
@ToString(of = {"id", "name"})
@EqualsAndHashCode
@Getter
@Setter
public class VocStyle implements Identifiable, Identifiable2, EqualsPreparable {
	public @Tagged2 ID id = new ID();
	public LocalizedMessage name = new FreeLocalizedMessage(VocMessages.class, null);
	public LocalizedMessage prefix = new FreeLocalizedMessage(VocMessages.class, null);
	public LocalizedMessage description = new FreeLocalizedMessage(VocMessages.class, null);
	public int level;
	public VocElement element;
	public DrawableId drawable = new DrawableId();
	public float rarity = 1.0f;
	public List<VocTag> tagPreference = new ArrayList<>();
	public List<AttackModifier> modifications = new ArrayList<>();

	@Override
	public Object getModId() {
		return id;
	}

	/**
	 * Calculate the final power of the attack in question.
	 *
	 * @param attack Attack shell to calculate with.
	 * @return Power of the attack.
	 */
	public int calculatePower(AttackShell attack) {
		int power = attack.getPower();
		// Modifiers apply from last to first, each receiving the previous result, so list order
		// changes the outcome.
		for (int i = modifications.size() - 1; i >= 0; i--) {
			final AttackModifier mod = modifications.get(i);
			power = mod.calculatePower(attack, power);
		}
		return power;
	}

	/**
	 * Calculate the final crush power of the attack in question.
	 *
	 * @param attack Attack shell to calculate with.
	 * @return Crush power of the attack.
	 */
	public int calculateCrush(AttackShell attack) {
		int power = attack.getCrushPower();
		for (int i = modifications.size() - 1; i >= 0; i--) {
			final AttackModifier mod = modifications.get(i);
			power = mod.calculateCrush(attack, power);
		}
		return power;
	}

	/**
	 * Modify the attack in question by the properties of this modification.
	 *
	 * @param attack Attack shell to modify.
	 */
	public void modify(AttackShell attack) {
		String pre;
		// Only a non-null, non-empty prefix is applied, joined to the name with a hyphen.
		if ((pre = (prefix == null ? null : prefix.format())) != null && pre.length() > 0)
			attack.setNamePrefix(pre + "-");

		VocElement el;
		// The shader switches to recolor only when the element actually changes.
		if ((el = getElement(attack)) != null && attack.getElement() != el) {
			attack.setElement(el);
			attack.setShader(ShaderType.RECOLOR);
		}
		// Power is computed before crush, and the modifier hooks run last, so they see the already
		// updated power, crush, element and level.
		attack.setPower(calculatePower(attack));
		attack.setCrushPower(calculateCrush(attack));
		// The style level adds to the attack level rather than replacing it.
		attack.setLevel(attack.getLevel() + getLevel());
		for (int i = modifications.size() - 1; i >= 0; i--)
			modifications.get(i).modify(this, attack);
	}

	/**
	 * Get the final element of the attack in question.
	 *
	 * @param attack Attack shell to calculate with.
	 * @return Element of the attack.
	 */
	public VocElement getElement(AttackShell attack) {
		VocElement element = this.element;
		// With no style element the attack's own element is kept, and modifiers may still override
		// it.
		if (element == null)
			element = attack.getElement();
		for (int i = modifications.size() - 1; i >= 0; i--) {
			final AttackModifier mod = modifications.get(i);
			element = mod.getElement(attack, element);
		}
		return element;
	}

	public String getDataName() {
		// Throws if name is null, since name.format() is called directly.
		return id + " - Lv" + level + " " + name.format();
	}

	@Override
	public void prepareEquals() {
		EqualsHelper.prepare(this);
	}
}
