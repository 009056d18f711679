package com.drasavo.endcycle.features.vocs.modifications.types;

import com.drasavo.endcycle.AttackModifier;
import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.ModificationDefaults;
import com.drasavo.endcycle.ReflectionUtils;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.attacks.data.abstracts.EmptyAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.AttackShellWrapper;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.MultiWrapperAttack;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.WrapperAttack;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs an optional before attack, the current attack or a wrapper around it, and an optional after
 * attack in sequence.
 */
@KeepClass
public class WrapperModification implements AttackModifier {
    public AttackShellWrapper before = new AttackShellWrapper();
    public AttackShellWrapper wrapper = new AttackShellWrapper();
    public AttackShellWrapper after = new AttackShellWrapper();

    @Override
    public void modify(VocStyle style, AttackShell shell) {
        List<AttackShellWrapper> shells = new ArrayList<>();
        if (before.isValid()) {
            shells.add(before);
        }

        Class<?> currentWrapper = wrapper.getAttackClass();
        // Snapshot of the attack as it is now, with modifications applied so far.
        AttackShellWrapper currentShell = new AttackShellWrapper(shell.getAttackName(), shell.getFields());

        if (currentWrapper != null) {
            // Loads field values for the wrapper class before deciding how to place the current
            // attack.
            ReflectionUtils.loadFieldValues(currentWrapper, wrapper.getFields());
            // Only a WrapperAttack gets its EmptyAttack slots filled with the current attack; any
            // other class replaces the current attack entirely.
            if (WrapperAttack.class.isAssignableFrom(currentWrapper)) {
                shells.add(replaceEmpty(currentShell, wrapper, currentWrapper));
            } else {
                shells.add(wrapper);
            }
        } else {
            shells.add(currentShell);
        }

        if (after.isValid()) {
            shells.add(after);
        }

        shell.setAttack(MultiWrapperAttack.class.getName());
        // The first multi wrapper field is null and the second is the ordered list.
        shell.setFields(Arrays.asList(null, shells));
    }

    /**
     * Replaces all EmptyAttack with the attack
     * @param real The attack with powers, elements, etc already applied
     * @param cshell A copy of the shell from the WrapperAttack
     * @param attackClass The type of attack
     * @return A clone of cshell with all EmptyAttacks replaced properly by real
     */
    public AttackShellWrapper replaceEmpty(AttackShellWrapper real, AttackShellWrapper cshell, Class<?> attackClass) {
        // Copying keeps the configured wrapper reusable, since its fields are edited below.
        cshell = cshell.copy();

        // Fields are matched by index, so fields of the copy must line up with collectFields
        // order.
        List<Field> fields = ReflectionUtils.collectFields(BattleAttack.class, attackClass); //Get all fields of the attack

        //Replace inner EmptyAttacks
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            Object inner = cshell.getFields().get(i);

            //Handle lists differently
            if (inner instanceof List) {
                // Each list is copied before editing so the source list is never changed.
                List<Object> modifiedInner = new ArrayList<>((List<?>) inner);
                cshell.getFields().set(i, modifiedInner);

                for (int j = 0; j < modifiedInner.size(); j++) {
                    Object obj = modifiedInner.get(j);
                    if (obj instanceof AttackShellWrapper) {
                        replaceWrapper(real, modifiedInner, j, (AttackShellWrapper) obj);
                    }
                }
            }

            //Replace the EmptyAttack inline with the real value
            if (AttackShellWrapper.class.isAssignableFrom(field.getType())) {
                // A null attack field counts as an EmptyAttack slot and takes the real attack.
                if (inner == null) { //The inner itself is EmptyAttack, replace
                    cshell.getFields().set(i, real);
                } else if (inner instanceof AttackShellWrapper) { //This is the wrapper around an EmptyAttack
                    replaceWrapper(real, cshell.getFields(), i, (AttackShellWrapper) inner);
                }
            }
        }

        return cshell;
    }

    //A helper method which handles replacing properly, recursively looking through wrapped attacks if needed
    public void replaceWrapper(AttackShellWrapper real, List<Object> cshell, int i, AttackShellWrapper inner) {
        Class<?> innerClazz = inner.getAttackClass();

        // A wrapper around EmptyAttack is swapped for the real attack itself.
        if (innerClazz == EmptyAttack.class) {
            //If it is entirely wrapping an EmptyAttack, replace inline with the real attack
            cshell.set(i, real);
        } else if (innerClazz != null) {
            //Otherwise, just recursively iterate through the underlying attacks until EmptyAttack is found
            ReflectionUtils.loadFieldValues(innerClazz, inner.getFields());
            // Recursion covers wrappers nested at any depth and returns a copy, never the original
            // wrapper.
            inner = replaceEmpty(real, inner, innerClazz);

            cshell.set(i, inner);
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
