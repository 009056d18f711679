/*
 * Makes an attack uninterruptible by clearing the shell's interruptable flag during modify. Power,
 * crush and element all come from the shared defaults unchanged.
 */
package com.drasavo.endcycle.features.vocs.modifications.types;

import com.drasavo.endcycle.AttackModifier;
import com.drasavo.endcycle.ModificationDefaults;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

@KeepClass
public class SuperArmorModification implements AttackModifier {
    @Override
    public void modify(VocStyle style, AttackShell shell) {
        // Only this flag changes; the attack name, fields and ailments stay as they were.
        shell.setInterruptable(false);
    }

    @Override
    public int calculateCrush(AttackShell shell, final int knowledgeCrush) {
        return ModificationDefaults.defaultCrush(this, shell, knowledgeCrush);
    }

    @Override
    public int calculatePower(final AttackShell shell, final int knowledgePower) {
        return ModificationDefaults.defaultPower(this, shell, knowledgePower);
    }

    @Override
    public VocElement getElement(AttackShell shell, final VocElement original) {
        return ModificationDefaults.defaultElement(this, shell, original);
    }
}
