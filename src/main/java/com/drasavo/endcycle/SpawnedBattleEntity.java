/*
 * Enemy named "Spawned" whose element is taken from the given attack, while its source, colour,
 * party and position are passed through unchanged.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;

public class SpawnedBattleEntity extends Enemy {
    public SpawnedBattleEntity(ID source, HitProperty attack, int color, Party team, int x, int y) {
        super("Spawned", source, color, team, attack.getElement(), x, y);
    }
}
