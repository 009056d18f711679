/*
 * Checks one opponent on each update and rolls once for a dodge when that opponent begins a new
 * attack on the owner's row. dodge then tries the cells one row up and one row down in the same
 * column.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.movers.MoveType;

import java.util.Random;

/**
 * Lets an AI step off its row when the opponent on that row starts an attack. Each attack is
 * judged once; the chance to dodge rises with the difficulty (from 10% at 1 to 90% at 9).
 */
public class AiEvader {
    public final BattleEntity owner;
    public final Random random;
    public final int difficulty;
    /**
     * The last attack judged, so one attack is not dodged twice.
     */
    public BattleAttack lastAttack;

    public AiEvader(BattleEntity owner, Random random, int difficulty) {
        this.owner = owner;
        this.random = random;
        this.difficulty = difficulty;
    }

    public void update(BattleEntity opponent, float delta) {
        if (opponent == null) {
            return;
        }
        BattleAttack attack = opponent.getCurrentAttack();
        if (attack != null && attack != lastAttack) {
            // Recorded before the roll, so a failed roll is not retried for the same attack;
            // attacks are told apart by identity.
            lastAttack = attack;
            // Example: difficulty 3 gives a 0.3 chance, and any difficulty above 9 is held at 0.9.
            if (opponent.getGridY() == owner.getGridY() && RandomUtils.chance(random, Math.min(difficulty, 9) * 0.1f)) {
                dodge();
            }
        }
    }

    /**
     * Steps to a free cell above or below, trying a random side first.
     */
    public boolean dodge() {
        // No dodge while moving, unselectable or move-locked; false tells the caller that nothing
        // moved.
        if (owner.getCurrentMove() != null || !owner.isSelectable(false) || owner.isMoveLocked()) {
            return false;
        }
        int side = random.nextBoolean() ? 1 : -1;
        for (int dy : new int[]{side, -side}) {
            if (owner.canPlaceAt(owner.getGridX(), owner.getGridY() + dy)) {
                owner.startMove(MoveType.ANIMATED_TILE, owner.getGridX(), owner.getGridY() + dy, 0);
                return true;
            }
        }
        return false;
    }
}
