/*
 * Registers with the owner's battle in init and leaves it in dispose, so the two calls must pair.
 * While the owner lives, each BATTLE_CAST triggered by another member of its party multiplies that
 * caster's pending attack damage by 1.1 and truncates the result: 25 becomes 27, and 5 stays 5.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;

/**
 * The leader skill: while the owner lives, the attacks its allies cast hit 10% harder.
 */
public class HitBoostListener implements SkillListener, EventHandler {
    public final BattleEntity owner;

    public HitBoostListener(BattleEntity owner) {
        this.owner = owner;
    }

    @Override
    public void init() {
        owner.getBattle().addListener(this);
    }

    @Override
    public void dispose() {
        owner.getBattle().removeListener(this);
    }

    @Override
    public void handle(GameEvent e) {
        if (e.getType() == EventType.BATTLE_CAST && owner.isAlive()) {
            BattleEntity caster = (BattleEntity) e.getTrigger();
            if (caster != owner && caster.getParty() == owner.getParty() && caster.getPendingAttack() != null) {
                HitProperty hit = caster.getPendingAttack().getHitProperty();
                if (hit != null) {
                    hit.setDamage((int) (hit.getDamage() * 1.1f));
                }
            }
        }
    }
}
