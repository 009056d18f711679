/*
 * Behavior that counts a timer up by each frame's delta and asks the controller to switch to
 * BehaviorType.ATTACK once the timer's increase call returns false.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocTag;
import com.drasavo.endcycle.screens.battle.entities.ai.complex.BehaviorType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Switches to the attack behavior once a random delay between 4 and 8 has run out.
 */
public class AttackBehavior extends BaseBehavior {

    public final BoundedFloat timer = new BoundedFloat();

    public AttackBehavior (BattleAiController controller) {
        super(controller, 0.2f, VocTag.ATTACK, VocTag.DEBUFF, VocTag.AREA_DEFENSE, VocTag.AREA_OFFENSE);
    }

    @Override
    public void init () {
        super.init();
        // Each init draws a new limit between 4 and 8 from the controller's random and restarts
        // the timer at its minimum, so init has to run before update.
        timer.setMax(RandomUtils.range(controller.getRandom(), 4f, 8f));
        timer.toMin();
    }

    @Override
    public void update (float delta) {
        super.update(delta);
        if (!timer.increase(delta)) {
            controller.switchBehavior(BehaviorType.ATTACK);
        }
    }
}
