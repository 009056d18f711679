/*
 * Counts BATTLE_CRUSH events whose entity matches an optional party and name, and reports active
 * once count reaches target. A null party or nameFilter matches any entity.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;

public class CrushCounter implements Toggleable {
    //Used to track the amount of times an event has happened.
    public final Party party;
    public final String nameFilter;
    public final String label;
    public final int target;

    public int count;

    public CrushCounter(Party party, String nameFilter, String crush, int kills) {
        this.party = party;
        this.nameFilter = nameFilter;
        this.label = crush;
        this.target = kills;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean isActive() {
        return count >= target;
    }

    public int getTarget() {
        return target;
    }

    public String getLabel() {
        return label;
    }

    public String getNameFilter() {
        return nameFilter;
    }

    public Party getParty() {
        return party;
    }

    @Override
    public void handle(GameEvent event) {
        // A target of zero or less never counts, yet isActive is already true because count 0 >=
        // target.
        if(target <= 0) return;
        if(event.getType() == EventType.BATTLE_CRUSH) {
            BattleEntity entity = (BattleEntity) event.getTrigger();
            //Only count entities of the given party
            if(party != null && party != entity.getParty()) {
                return;
            }
            //Only count entities with the given name
            if(nameFilter != null && !nameFilter.equals(entity.getName())) {
                return;
            }

            // There is no upper bound: counting goes on past target, so a target of 3 may reach a
            // count of 5.
            count++;
        }
    }
}
