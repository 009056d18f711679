package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

/** Modifies properties of an attack: its style, power, crush value and element. */
public interface AttackModifier {

	/**
	 * Adjusts an attack; each calculate method takes the current value and returns the modified
	 * value.
	 */
	public void modify(VocStyle style, AttackShell shell);

	public int calculatePower(AttackShell shell, int power);

	public int calculateCrush(AttackShell shell, int crush);

	public VocElement getElement(AttackShell shell, VocElement element);
}
