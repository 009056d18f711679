/*
 * Gives an attack an ELEMENT ailment that carries the attack's own element, or refreshes one it
 * already has. SPECIAL, LIGHT and DARKNESS attacks are skipped. Crush, power and element use the
 * shared defaults.
 */
package com.drasavo.endcycle.features.vocs.modifications.types;

import com.badlogic.gdx.math.MathUtils;
import com.drasavo.endcycle.AttackModifier;
import com.drasavo.endcycle.ModificationDefaults;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@KeepClass
public class CopyElementModification implements AttackModifier {

    @Override
    public void modify(VocStyle style, AttackShell attackShell) {
        VocElement element = attackShell.getElement();

        if(element == VocElement.SPECIAL || element == VocElement.LIGHT || element == VocElement.DARKNESS) return;

        AilmentInflict elementInflict = attackShell.getAilment(AilmentType.ELEMENT);

        if(elementInflict == null) {
            // The intensity stores element.ordinal(), so reordering VocElement would change what
            // stored intensities mean. A new ailment lasts 7.5.
            elementInflict = new AilmentInflict(AilmentType.ELEMENT, element.ordinal(), 7.5f);
            attackShell.getAilments().add(elementInflict);
        }
        else if (!MathUtils.isEqual(elementInflict.getIntensity(), element.ordinal())) {
            elementInflict.setIntensity(element.ordinal());
            elementInflict.setDuration(7.5f);
        }else {
            // For the same element, a zero duration becomes 37.5 and any other duration gains 7.5,
            // so 7.5 becomes 15.
            elementInflict.setDuration(elementInflict.getDuration() == 0 ? 37.5f : elementInflict.getDuration() + 7.5f);
        }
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
