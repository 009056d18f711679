/*
 * An attack modifier that adds a configured list of ailment inflictions to an attack, leaving
 * crush, power and element to the shared defaults.
 */
package com.drasavo.endcycle.features.vocs.modifications.types;

import com.drasavo.endcycle.AttackModifier;
import com.drasavo.endcycle.ModificationDefaults;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;

import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Lombok equality compares the inflicts list, so two instances holding equal inflicts are equal.
 */
@EqualsAndHashCode
@KeepClass
public class AilmentModification implements AttackModifier {

    /**
     * Filled from outside and starts empty. When it is empty, modify leaves the attack unchanged.
     */
    public List<AilmentInflict> inflicts;

    { inflicts = new ArrayList<>(); }

    @Override
    public void modify(VocStyle style, AttackShell attack) {
        // Each inflict is passed to AilmentInflict.addInflict along with the attack's ailment
        // list, rather than being appended with a plain list add.
        for (AilmentInflict inflict : inflicts) {
            AilmentInflict.addInflict(attack.getAilments(), inflict);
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
