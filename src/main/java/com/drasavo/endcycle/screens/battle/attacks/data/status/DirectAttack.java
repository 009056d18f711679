package com.drasavo.endcycle.screens.battle.attacks.data.status;

import com.drasavo.endcycle.BattleAttack;
import com.drasavo.endcycle.BattleEntity;

/**
 * An attack that applies its whole HitProperty directly to all targets.
 */
public class DirectAttack extends BattleAttack {
    /**
     * The value passed up is taken by BattleAttack; its meaning is not visible from this class.
     */
    public DirectAttack() {
        super(0);
    }

    @Override
    public void start() {
        super.start();
        // Every target takes the same HitProperty instance; nothing is scaled per target.
        for (BattleEntity target : getTargets()) {
            target.takeHit(getHitProperty());
        }
    }
}
