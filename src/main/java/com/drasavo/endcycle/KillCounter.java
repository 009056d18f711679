/*
 * Counts battle deaths that match an optional party and unit name, and becomes active once the
 * count reaches the target. handle may receive any game event; it only counts death events.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

public class KillCounter implements Toggleable {

    public final Party party;
    public final String unitName;
    public final String tag;
    public final int target;

    /**
     * Only increments here; nothing in this class resets it.
     */
    public int count;

    public KillCounter(Party party, String unitName, String tag, int target) {
        this.party = party;
        this.unitName = unitName;
        this.tag = tag;
        this.target = target;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean isActive() {
        // With a target of 0, this is already true at the start, because 0 >= 0.
        return count >= target;
    }

    public int getTarget() {
        return target;
    }

    public String getTag() {
        return tag;
    }

    public String getUnitName() {
        return unitName;
    }

    public Party getParty() {
        return party;
    }

    @Override
    public void handle(GameEvent e) {
        // A target of 0 or less turns counting off.
        if (target > 0 && e.getType() == EventType.BATTLE_DIED) {
            BattleEntity u = (BattleEntity) e.getTrigger();
            // A null party or a null unit name matches any unit.
            if ((party == null || party == u.getParty())
                    && (unitName == null || unitName.equals(u.getName()))) {
                count++;
            }
        }
    }
}
