/*
 * Scales an attack's power and crush by fixed multipliers and can add recoil. When selfHurt is
 * positive, modify builds a normal-element direct attack aimed at the user and pairs it with the
 * original inside a multi-attack wrapper. A charging attack keeps its charge wrapper outermost,
 * and only the attack wrapped inside it is replaced.
 */
package com.drasavo.endcycle.features.vocs.modifications.types;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.AttackModifier;
import com.drasavo.endcycle.ModificationDefaults;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.attacks.TargetType;
import com.drasavo.endcycle.screens.battle.attacks.data.status.DirectAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.AttackShellWrapper;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.ChargeWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.MultiWrapperAttack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@KeepClass
public class PowerMultiplierModification implements AttackModifier {
    public float power;
    public float crush;
    public float selfHurt;

    @Override
    public int calculateCrush(AttackShell shell, final int knowledgeCrush) {
        // Rounds up, so crush 1.5 with knowledge crush 7 gives ceil(10.5) = 11, and a multiplier
        // of 0 gives 0.
        return MathUtils.ceil(crush * knowledgeCrush);
    }

    @Override
    public int calculatePower(final AttackShell shell, final int knowledgePower) {
        // Same rounding as crush: power 1.2 with knowledge power 9 gives ceil(10.8) = 11.
        return MathUtils.ceil(power * knowledgePower);
    }

    @Override
    public VocElement getElement(AttackShell shell, final VocElement original) {
        return ModificationDefaults.defaultElement(this, shell, original);
    }

    @Override
    public void modify(VocStyle style, AttackShell shell) {
        // Zero or negative selfHurt leaves the shell untouched.
        if (selfHurt > 0) {
            AttackShellWrapper selfHurtAttack = new AttackShellWrapper();
            selfHurtAttack.setAttackName(DirectAttack.class.getName());
            // Recoil power and crush both come from the shell's current power, not its crush. For
            // example, power 30 with selfHurt 0.2 gives 6 for each.
            selfHurtAttack.setPower(MathUtils.ceil(shell.getPower() * selfHurt));
            selfHurtAttack.setCrushPower(MathUtils.ceil(shell.getPower() * selfHurt));
            selfHurtAttack.setElement(VocElement.NORMAL);
            selfHurtAttack.setOverrideAilments(true);
            selfHurtAttack.setTarget(TargetType.SELF);
            
            // For a charge wrapper, the first AttackShellWrapper in its copied field list is taken
            // as the wrapped attack. The shell only sees the change through setFields.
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

                // If the charge holds no wrapped attack, the shell keeps its fields and no recoil
                // is added.
                if (original != null) {
                    fields.set(i, new AttackShellWrapper(MultiWrapperAttack.class.getName(),
                            Arrays.asList(selfHurtAttack, Arrays.asList(original))));
                    shell.setFields(fields);
                }
            } else {
                // Otherwise the whole attack becomes a multi-attack. Its fields are the recoil
                // attack, followed by a one-item list holding a copy of the original attack's name
                // and fields.
                List<Object> fields = new ArrayList<>();
                AttackShellWrapper original = new AttackShellWrapper(shell.getAttackName(), shell.getFields());
                fields.add(selfHurtAttack);
                fields.add(Arrays.asList(original));

                shell.setAttack(MultiWrapperAttack.class.getName());
                shell.setFields(fields);
            }

        }
    }
}
