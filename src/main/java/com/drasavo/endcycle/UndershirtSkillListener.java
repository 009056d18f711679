/*
 * Battle event handler tied to a skill: init resets the one-use flag and registers with the
 * owner's battle, dispose unregisters, and handle can revive the owner between the two.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;

/**
 * Once a battle, a blow that would defeat the owner leaves it with 1 health instead.
 */
public class UndershirtSkillListener implements SkillListener, EventHandler {
    public final BattleEntity owner;
    public boolean used;

    public UndershirtSkillListener(BattleEntity owner) {
        this.owner = owner;
    }

    @Override
    public void init() {
        // Reset on each init, so the revival is available again in every battle that calls it.
        used = false;
        owner.getBattle().addListener(this);
    }

    @Override
    public void dispose() {
        owner.getBattle().removeListener(this);
    }

    @Override
    public void handle(GameEvent e) {
        // The hurt event comes before the entity is stunned for having no health left.
        if (e.getType() == EventType.BATTLE_HURT && e.getTrigger() == owner && !owner.isAlive() && !used) {
            used = true;
            owner.setCurrentHealth(1);
        }
    }
}
