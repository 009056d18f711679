/*
 * Skill that adds an ailment to the owner's outgoing attacks: onAttack receives each attack shell
 * and may append an inflict to that shell's ailment list, so the effect travels with that one
 * attack.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.Role;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;

/**
 * The owner's levelled attacks also poison: they take 5% of the target's health over 5 seconds.
 */
public class ToxicSkillListener implements SkillListener {
    public final BattleEntity owner;

    public ToxicSkillListener(BattleEntity owner) {
        this.owner = owner;
    }

    @Override
    public void onAttack(AttackShell shell) {
        // Level 0 shells and shells of any other role pass through unchanged.
        if (shell.getLevel() > 0 && shell.getRole() == Role.ATTACK) {
            AilmentInflict.addInflict(shell.getAilments(), new AilmentInflict(AilmentType.HP_CHANGER, -5, 5));
        }
    }
}
