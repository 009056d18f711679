/*
 * Maps each AI behavior kind to a constructor reference that builds an AiBehavior for a given
 * BattleAiController. Callers pick a constant and call getBehavior to get a new behavior bound to
 * that controller.
 */
package com.drasavo.endcycle.screens.battle.entities.ai.complex;

import com.drasavo.endcycle.AiBehavior;
import com.drasavo.endcycle.AttackBehavior;
import com.drasavo.endcycle.BattleAiController;
import com.drasavo.endcycle.ExperimentBehavior;
import com.drasavo.endcycle.FearBehavior;
import com.drasavo.endcycle.PanicBehavior;
import com.drasavo.endcycle.ProtectBehavior;
import com.drasavo.endcycle.features.vocs.VocTag;
import com.drasavo.utils.java.Function;

public enum BehaviorType {
    ATTACK(AttackBehavior::new),
    PANIC(FearBehavior::new),
    EXPERIMENT(ExperimentBehavior::new),
    PROTECT(ProtectBehavior::new),
    BERSERK(PanicBehavior::new);

    public final Function<BattleAiController, AiBehavior> behavior;
    /**
     * No constant passes any tags, so the varargs parameter leaves this as an empty array for
     * every constant.
     */
    public final VocTag[] tags;

    BehaviorType(Function<BattleAiController, AiBehavior> behavior, VocTag... tags) {
        this.behavior = behavior;
        this.tags = tags;
    }

    /**
     * Each call runs the stored constructor reference, so every call returns a new behavior
     * instance.
     */
    public AiBehavior getBehavior(BattleAiController ai) {
        return behavior.apply(ai);
    }
}
