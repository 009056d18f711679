package com.drasavo.endcycle.screens.battle.attacks.data.status;

import com.drasavo.endcycle.BattleAttack;

/**
 * An attack that inflicts its hit property on its targets after a short delay.
 */
public class AilmentInflicterAttack extends BattleAttack {
    public AilmentInflicterAttack() {
        // The value passed up is taken by BattleAttack; its meaning is not visible from this
        // class.
        super(.35f);
    }

    /**
     * Start inflicting the ailment type.
     */
    public void inflict() {
        inflict(getTargets(), getHitProperty());
    }

    @Override
    public void start() {
        super.start();
        // The hit lands 0.2 seconds into the attack while the cast animation plays.
        schedule(this::inflict, .2f);
        castAnimation();
    }
}
