/*
 * Retargets panel-changing conditional attacks to the element chosen by the style. For a
 * ConditionalWrapperAttack shell, and for each conditional wrapper found in its fields, the
 * PanelType at field index 2 is replaced with the panel for that element. The search goes down
 * only through conditional wrappers. The shell's field list and each rewritten wrapper are
 * replaced by copies before being edited. Crush, power and element fall back to the shared
 * defaults.
 */
package com.drasavo.endcycle.features.vocs.modifications.types;

import com.drasavo.endcycle.AttackModifier;
import com.drasavo.endcycle.ModificationDefaults;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.AttackShellWrapper;
import com.drasavo.endcycle.screens.battle.attacks.data.wrappers.ConditionalWrapperAttack;
import com.drasavo.endcycle.screens.battle.field.PanelType;
import com.drasavo.utils.java.Objects;

import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.List;

@EqualsAndHashCode
@KeepClass
public class ElementChangeModification implements AttackModifier {

    /**
     * A null panel stays null. Otherwise only the element decides the result: FIRE gives LAVA,
     * WATER gives SNOW, and elements with no case give null.
     */
    private PanelType getPanel(VocElement newElement, PanelType panelType){
        if(panelType == null) return null;
        switch (newElement){
            case NORMAL:
                return PanelType.NORMAL;
            case ELEC:
                return PanelType.METAL;
            case FIRE:
                return PanelType.LAVA;
            case NATURE:
                return PanelType.GRASS;
            case WATER:
                return PanelType.SNOW;
            default:
                return null;
        }
    }

    public void changeFields(VocElement element, List<Object> fields) {
        for(int i = 0; i < fields.size(); i++){
            Object object = fields.get(i);
            if(object instanceof AttackShellWrapper){
                AttackShellWrapper wrapper = (AttackShellWrapper) object;

                // Only conditional wrappers are copied and rewritten. Other wrappers are neither
                // changed nor searched.
                if (Objects.equals(wrapper.getAttackName(), ConditionalWrapperAttack.class.getName())){
                    // The copy replaces the original at position i before its fields are edited.
                    AttackShellWrapper newWrapper = wrapper.copy();
                    fields.set(i, newWrapper);
                    // Field 2 of a conditional wrapper must be a PanelType or null, or the cast
                    // fails.
                    newWrapper.getFields().set(2, getPanel(element, (PanelType) newWrapper.getFields().get(2)));
                    changeFields(element, newWrapper.getFields());
                }
            }
        }
    }

    @Override
    public void modify(VocStyle style, AttackShell attackShell) {
        // The element comes from the style rather than from the attack's current element.
        VocElement element = style.getElement(attackShell);

        // The shell gets a new list before any edit, so the list it held before stays unchanged.
        List<Object> fields = new ArrayList<>(attackShell.getFields());
        attackShell.setFields(fields);

        if (Objects.equals(attackShell.getAttackName(), ConditionalWrapperAttack.class.getName())){
            // The shell itself is handled here because changeFields looks only at wrappers inside
            // the list.
            fields.set(2, getPanel(element, (PanelType) fields.get(2)));
        }
        changeFields(element, fields);
    }

    @Override
    public int calculateCrush(AttackShell attack, int power) {
        return ModificationDefaults.calculateCrush(this, attack, power);
    }

    @Override
    public int calculatePower(AttackShell attack, int power) {
        return ModificationDefaults.calculatePower(this, attack, power);
    }

    @Override
    public VocElement getElement(AttackShell attack, VocElement element) {
        return ModificationDefaults.getElement(this, attack, element);
    }

}
