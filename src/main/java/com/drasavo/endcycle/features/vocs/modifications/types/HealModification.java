/*
 * Adds an owner-heal ailment to an attack. The parent's modify runs first. The heal's intensity is
 * then taken from the attack's power, or from an existing HEAL ailment when the attack has no
 * power.
 */
package com.drasavo.endcycle.features.vocs.modifications.types;

import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;

@KeepClass
public class HealModification extends AilmentModification {

    /**
     * One inflict object per modification, re-tuned and re-added on every modify call.
     */
    public transient AilmentInflict heal = new AilmentInflict(AilmentType.HEAL_OWNER, 50, 0f);

    private float getAmount(AttackShell shell) {
        AilmentInflict inflict = shell.getAilment(AilmentType.HEAL);
        if (inflict != null && inflict.getType() == AilmentType.HEAL) {
            // A quarter of the existing heal: intensity 80 gives 20, and without one the result is
            // 50.
            return inflict.getIntensity() * 0.25f;
        }
        return 50;
    }

    @Override
    public void modify(VocStyle style, AttackShell attack) {
        super.modify(style, attack);


        // Power 40 gives intensity 20; power of zero or below uses getAmount.
        if (attack.getPower() > 0) {
            heal.setIntensity(attack.getPower() * 0.5f);
        } else {
            heal.setIntensity(getAmount(attack));
        }

        AilmentInflict.addInflict(attack.getAilments(), heal);
    }
}
