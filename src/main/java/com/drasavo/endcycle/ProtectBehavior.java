/*
 * Makes the AI favour support vocs for a random span, then hands control back to attacking. init
 * draws the span and rewinds the timer; update advances the timer each frame and switches behavior
 * on the first frame increase reports false.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.VocTag;
import com.drasavo.endcycle.screens.battle.entities.ai.complex.BehaviorType;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * For 4 to 8 seconds the AI prefers vocs that help its allies, then it attacks again.
 */
public class ProtectBehavior extends BaseBehavior {
    public final BoundedFloat protectTimer = new BoundedFloat();

    public ProtectBehavior(BattleAiController controller) {
        super(controller, 0.2f, VocTag.AFFECTS_ALLY, VocTag.HEAL, VocTag.BUFF, VocTag.AREA_DEFENSE);
    }

    @Override
    public void init() {
        super.init();
        // RandomUtils.between gives 4 inclusive to 8 exclusive, drawn from the controller's
        // Random.
        protectTimer.setMax(RandomUtils.between(controller.getRandom(), 4f, 8f));
        protectTimer.toMin();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (!protectTimer.increase(delta)) {
            controller.switchBehavior(BehaviorType.ATTACK);
        }
    }
}
