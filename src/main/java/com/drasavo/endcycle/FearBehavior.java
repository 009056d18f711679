/*
 * An AI behaviour that favours heal, buff, counter and area-defence vocs for a random span, then
 * hands control to another behaviour.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocTag;
import com.drasavo.endcycle.screens.battle.entities.ai.complex.BehaviorType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * The panic behaviour: for 3 to 6 seconds the AI prefers healing and defending vocs, then it
 * protects a living ally or, alone, tries anything.
 */
public class FearBehavior extends BaseBehavior {
    public final BoundedFloat fearTimer = new BoundedFloat();

    public FearBehavior(BattleAiController controller) {
        super(controller, 0f, VocTag.HEAL, VocTag.BUFF, VocTag.COUNTER, VocTag.AREA_DEFENSE);
    }

    @Override
    public void init() {
        super.init();
        // A new span between 3 and 6 seconds is drawn from the controller's random source on each
        // init, and the timer restarts at its minimum.
        fearTimer.setMax(RandomUtils.between(controller.getRandom(), 3f, 6f));
        fearTimer.toMin();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The switch happens once increase reports false, which marks the end of the fear span.
        // The behaviour then becomes PROTECT when hasAlly is true, and EXPERIMENT otherwise.
        if (!fearTimer.increase(delta)) {
            controller.switchBehavior(hasAlly() ? BehaviorType.PROTECT : BehaviorType.EXPERIMENT);
        }
    }
}
