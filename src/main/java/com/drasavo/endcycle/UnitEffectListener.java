/*
 * Skill listener bound to one battle entity. When that entity, in the guard role, makes an attack
 * of level above zero, it applies an HP-changer ailment to itself. All other callbacks, including
 * the onAttack overload that takes an attack shell, are passed to SkillListenerDefaults together
 * with this listener.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.Role;
import com.drasavo.endcycle.screens.battle.attacks.AttackShell;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentInflict;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.AilmentType;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

public class UnitEffectListener implements SkillListener {

    public final BattleEntity owner;

    public UnitEffectListener(BattleEntity owner) {
        this.owner = owner;
    }

    @Override
    public void onAttack(BattleAttack attack) {
        if (attack.getLevel() > 0 && owner.getAttackShell().getRole() == Role.GUARD) {
            // Inflict an HP changer unless one is already active as a buff.
            AilmentState hpChanger = owner.getAilments().getAilment(AilmentType.HP_CHANGER);
            // A null result means no HP changer is present. An existing one typed as NERF also
            // leads to a new inflict, with both values 5, while any other effect type leaves it
            // alone.
            if (hpChanger == null || hpChanger.getEffectType() == EffectType.NERF)
                owner.inflictAilment(owner, new AilmentInflict(AilmentType.HP_CHANGER, 5f, 5f));
        }
    }

    @Override
    public Mover modifyMove(Mover hit) {
        return SkillListenerDefaults.modifyMove(this, hit);
    }

    @Override
    public void reset() {
        SkillListenerDefaults.reset(this);
    }

    @Override
    public void onValueChanged(double value) {
        SkillListenerDefaults.onValueChanged(this, value);
    }

    @Override
    public void onAttack(AttackShell shell) {
        SkillListenerDefaults.onAttack(this, shell);
    }

    @Override
    public void dispose() {
        SkillListenerDefaults.dispose(this);
    }

    @Override
    public void init() {
        SkillListenerDefaults.init(this);
    }

    @Override
    public void update(float delta) {
        SkillListenerDefaults.update(this, delta);
    }
}
