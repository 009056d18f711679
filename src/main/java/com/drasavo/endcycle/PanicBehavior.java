/*
 * Behavior that, on `init`, draws a random duration between 6 and 12 from the controller's random
 * source and resets its timer. Each update advances the timer and, when `increase` returns false,
 * switches the controller to PANIC.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocTag;
import com.drasavo.endcycle.screens.battle.entities.ai.complex.BehaviorType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class PanicBehavior
    extends BaseBehavior
{
    public final BoundedFloat panicTimer = new BoundedFloat();

    public PanicBehavior(BattleAiController controller)
    {
        super(controller, 0F, VocTag.ATTACK);
    }

    @Override
    public void init()
    {
        super.init();

        // The maximum is set before `toMin`, so the timer starts at the bottom of the new range.
        panicTimer.setMax(RandomUtils.randomInRange(controller.getRandom(), 6F, 12F));
        panicTimer.toMin();
    }

    @Override
    public void update(float delta)
    {
        super.update(delta);

        if (!panicTimer.increase(delta))
        {
            controller.switchBehavior(BehaviorType.PANIC);
        }
    }

}
