/*
 * Wraps an attack in a speed wrapper carrying the configured speed, leaving power, crush and
 * element to the shared defaults. A charging attack keeps its charge wrapper on the outside, and
 * only the first wrapped attack inside it is replaced. Any other attack becomes the speed wrapper
 * around its old name and fields.
 */
package com.drasavo.endcycle.features.vocs.modifications.types;

import com.drasavo.endcycle.AttackModifier;
import com.drasavo.endcycle.ModificationDefaults;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.AttackShellWrapper;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.ChargeWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.SpeedWrapperAttack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@KeepClass
public class SpeedModification implements AttackModifier {
    /**
     * Passed unchanged as the wrapper's second field; no range is checked, so the default 0 is
     * passed as is.
     */
    public float speed = 0;

    @Override
    public void modify(VocStyle style, AttackShell shell) {
        if (shell.getAttack().equals(ChargeWrapperAttack.class.getName())) {
            AttackShellWrapper original = null;
            List<Object> fields = new ArrayList<>(shell.getFields());
            int i = 0;
            for (; i < fields.size(); i++) {
                Object obj = fields.get(i);
                if (obj instanceof AttackShellWrapper) {
                    original = (AttackShellWrapper) obj;
                    break;
                }
            }

            // If the charge holds no wrapped attack, nothing changes and the speed is never
            // applied.
            if (original != null) {
                fields.set(i, new AttackShellWrapper(SpeedWrapperAttack.class.getName(),
                        Arrays.asList(original, speed)));
                shell.setFields(fields);
            }
        } else {
            // The fields are positional: the original attack first, then the speed, matching the
            // list in the charge branch.
            List<Object> fields = new ArrayList<>();
            AttackShellWrapper original = new AttackShellWrapper(shell.getAttackName(), shell.getFields());
            fields.add(original);
            fields.add(speed);

            shell.setAttack(SpeedWrapperAttack.class.getName());
            shell.setFields(fields);
        }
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
