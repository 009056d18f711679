/*
 * Builds a charge of up to 5 while the owner has no current attack, and reports speed 100000 once
 * the charge is full, or 0 otherwise.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Gives the owner a very high speed once it has charged up while not attacking.
 */
public class ChargeBehavior2 implements SkillListener, SpeedProvider {
    public final BattleEntity owner;
    public BoundedFloat charge = new BoundedFloat(5);

    public ChargeBehavior2(BattleEntity owner) {
        this.owner = owner;
    }

    @Override
    public void reset() {
        // Each reset registers this object among the owner's defense modifiers.
        owner.getDefenseModifiers().add(this);
    }

    @Override
    public double getSpeed(BattleEntity entity) {
        return charge.atMax() ? 100000 : 0;
    }

    @Override
    public void update(float time) {
        // While an attack is running the charge is neither raised nor reset.
        if (owner.getCurrentAttack() == null) {
            boolean done = false;

            // done becomes true if any gauge is not full; when every gauge is full, the charge is
            // reset to its minimum.
            for (VocGauge gauge : owner.getGauges()) {
                if (!gauge.isFull())
                    done = true;
            }

            if (done && charge.increase(time)) {
                // Stay charged.
            } else {
                charge.toMin();
            }
        }
    }
}
