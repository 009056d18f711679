/*
 * Every method ignores the modifier and shell and returns the value it was given, so an
 * AttackModifier relying on these leaves power, crush and element unchanged.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

/**
 * Default behaviour for {@link AttackModifier} methods: a modification that does not change power,
 * crush or element hands the value on as it is. Callers use both name sets.
 */
public final class ModificationDefaults {

    public static int calculatePower(AttackModifier modifier, AttackShell shell, int power) {
        return power;
    }

    public static int calculateCrush(AttackModifier modifier, AttackShell shell, int crush) {
        return crush;
    }

    public static VocElement getElement(AttackModifier modifier, AttackShell shell, VocElement element) {
        return element;
    }

    /**
     * The default-prefixed names forward to the calculate and get versions, so both sets always
     * give the same result.
     */
    public static int defaultPower(AttackModifier modifier, AttackShell shell, int power) {
        return calculatePower(modifier, shell, power);
    }

    public static int defaultCrush(AttackModifier modifier, AttackShell shell, int crush) {
        return calculateCrush(modifier, shell, crush);
    }

    public static VocElement defaultElement(AttackModifier modifier, AttackShell shell, VocElement element) {
        return getElement(modifier, shell, element);
    }
}
