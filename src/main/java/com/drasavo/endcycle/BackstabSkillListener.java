/*
 * Registers with the owner's battle in init and unregisters in dispose. It checks every hit-hurt
 * event in the battle and deals extra damage when the owner struck a target from behind.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.features.battle.damage.DamageCalculator;

/**
 * A hit the owner lands on a target turned away from it deals half its damage again.
 */
public class BackstabSkillListener implements SkillListener, EventHandler {
    public final BattleEntity owner;

    public BackstabSkillListener(BattleEntity owner) {
        this.owner = owner;
    }

    @Override
    public void init() {
        // Without a matching dispose, the listener would stay on the battle after the skill is
        // gone.
        owner.getBattle().addListener(this);
    }

    @Override
    public void dispose() {
        owner.getBattle().removeListener(this);
    }

    @Override
    public void handle(GameEvent e) {
        if (e.getType() == EventType.BATTLE_HIT_HURT) {
            BattleEntity target = (BattleEntity) e.getTrigger();
            HitProperty hit = (HitProperty) e.getArgument(0);
            // The owner is behind the target when the target faces away from the owner's column.
            if (hit.getOwner() == owner && target != owner && hit.getDamage() > 0
                    && (target.getGridX() - owner.getGridX()) * target.getFacing() > 0) {
                // Example: a target at column 5 facing 1 and the owner at column 3 give (5 - 3) *
                // 1 = 2 > 0, so the extra hit goes through damageUnlessBlocked. Facing -1 gives
                // -2, and nothing happens.
                target.damageUnlessBlocked(DamageCalculator.calculateDamage(hit.getDamage(), hit.getStrength(), 0.5f));
            }
        }
    }
}
