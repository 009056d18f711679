/*
 * Strips an attack of its effect. modify clears its ailments, zeroes power and crush, and sets its
 * gauge to 0.1. Both calculate methods report 0 whatever knowledge values they receive.
 */
package com.drasavo.endcycle.features.vocs.modifications.types;

import com.drasavo.endcycle.AttackModifier;
import com.drasavo.endcycle.ModificationDefaults;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;

@KeepClass
public class ZeroModification implements AttackModifier {
    @Override
    public void modify(VocStyle style, AttackShell shell) {
        // Clears the list from getAilments, so ailments on the shell at this point are dropped.
        shell.getAilments().clear();
        shell.setPower(0);
        shell.setCrushPower(0);
        shell.setGauge(0.1f);
    }

    @Override
    public int calculateCrush(AttackShell shell, final int knowledgeCrush) {
        // Ignores both the shell and knowledgeCrush, unlike the default calculation.
        return 0;
    }

    @Override
    public int calculatePower(final AttackShell shell, final int knowledgePower) {
        return 0;
    }

    @Override
    public VocElement getElement(AttackShell shell, final VocElement original) {
        return ModificationDefaults.defaultElement(this, shell, original);
    }
}
