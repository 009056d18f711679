/*
 * When a death event names the owner as its trigger, this listener shakes the battle view and
 * damages every other entity within one grid step of the owner. init registers it on the owner's
 * battle so that handle receives that battle's events, and dispose removes it again, so the two
 * calls are meant to come in pairs.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;

/**
 * The owner blows up when it is defeated: every other entity on the eight panels around it takes
 * half the owner's power as damage.
 */
public class VolatileSkillListener implements SkillListener, EventHandler {
    public final BattleEntity owner;

    public VolatileSkillListener(BattleEntity owner) {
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
        // Every event of the battle arrives here; only a death whose trigger is the owner itself
        // sets off the blast.
        if (e.getType() == EventType.BATTLE_DIED && e.getTrigger() == owner) {
            owner.getBattle().shake(2, 2, 0.3f);
            EntityList entities = new EntityList(owner.getEntities());
            for (BattleEntity entity : entities) {
                // Both grid distances at most 1 give the 3×3 square around the owner; an entity on
                // the owner's own panel is hit too, and only the owner is skipped.
                if (entity != owner && Math.abs(entity.getGridX() - owner.getGridX()) <= 1
                        && Math.abs(entity.getGridY() - owner.getGridY()) <= 1) {
                    // Integer division: a combo count of 7 deals 3 damage, and a count of 1 deals
                    // none.
                    entity.applyDamage(owner.getComboCount() / 2, true);
                }
            }
        }
    }
}
