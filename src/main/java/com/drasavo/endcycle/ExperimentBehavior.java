/*
 * An AI behaviour that lasts a randomly chosen time. init picks the timer length from the
 * controller's random source and rewinds the timer. Each update runs the base behaviour and then
 * advances the timer, handing control to the ATTACK behaviour when it ends.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.ai.complex.BehaviorType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * For 4 to 8 seconds the AI prefers no kind of voc (it has no tags) and tries whatever it has,
 * then it attacks again.
 */
public class ExperimentBehavior extends BaseBehavior {
    public final BoundedFloat experimentTimer = new BoundedFloat();

    public ExperimentBehavior(BattleAiController controller) {
        super(controller, 0.2f);
    }

    @Override
    public void init() {
        super.init();
        // A new length is drawn on every init, so each experiment phase can last a different time.
        experimentTimer.setMax(RandomUtils.between(controller.getRandom(), 4f, 8f));
        experimentTimer.toMin();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The switch happens inside update, after the base behaviour has already run for this
        // frame.
        if (!experimentTimer.increase(delta)) {
            controller.switchBehavior(BehaviorType.ATTACK);
        }
    }
}
