/*
 * Keeps one chosen opponent and replaces it during update when it is missing, dead or gone from
 * the owner's entity list, or when the retarget timer's increase returns false. Each new choice
 * also draws a fresh random timer length and restarts the timer.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.Random;

/**
 * Chooses the opponent an AI works against: the nearest living entity of the other party. It
 * looks again when that one is gone, and every few seconds; stronger AIs look more often.
 */
public class AiPlanner {
    public final BattleEntity owner;
    public final Random random;
    public final int difficulty;
    public final BoundedFloat retargetTimer = new BoundedFloat();
    public BattleEntity unit;

    public AiPlanner(BattleEntity owner, Random random, int difficulty) {
        this.owner = owner;
        this.random = random;
        this.difficulty = difficulty;
    }

    public BattleEntity getUnit() {
        return unit;
    }

    public void update(float delta) {
        if (unit == null || !unit.isAlive() || !owner.getEntities().contains(unit, true) || !retargetTimer.increase(delta)) {
            unit = findUnit();
            // Difficulty above 5 draws a length between 1 and 2, otherwise between 2 and 5.
            retargetTimer.setMax(difficulty > 5 ? RandomUtils.between(random, 1f, 2f) : RandomUtils.between(random, 2f, 5f));
            retargetTimer.toMin();
        }
    }

    /**
     * The nearest living opponent by grid steps, or null when there is none.
     */
    public BattleEntity findUnit() {
        Party opponents = owner.getParty().invert();
        BattleEntity best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (BattleEntity entity : owner.getEntities()) {
            if (entity.getParty() == opponents && entity.isAlive()) {
                // Distance in grid steps: an owner at (2,1) and an entity at (4,3) are 4 apart.
                int distance = Math.abs(entity.getGridX() - owner.getGridX()) + Math.abs(entity.getGridY() - owner.getGridY());
                // Strictly less, so on a tie the entity met first in the list is kept. A null
                // result is looked up again on the next update.
                if (distance < bestDistance) {
                    best = entity;
                    bestDistance = distance;
                }
            }
        }
        return best;
    }
}
