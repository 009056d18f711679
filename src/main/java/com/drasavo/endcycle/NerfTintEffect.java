/*
 * A NERF ailment that starts with no duration and greys out its target. apply adds it to the
 * target's stun gate and clears the target's move, and test holds only for that target while the
 * effect has not expired. Each update and intensity change reapplies a half-grey tint lasting the
 * timer's current value, skipped while the target is hidden.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.objects.tint.TintShifter;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

public class NerfTintEffect extends AilmentHolder implements ConditionList.TransientCondition {
    public TintShifter tintShifter;

    public NerfTintEffect() {
        super(0.0f);
        setEffectType(EffectType.NERF);
    }

    @Override
    public void apply(BattleEntity source, BattleEntity target, float duration, float amount) {
        super.apply(source, target, duration, amount);
        target.getStunGate().add(this);
        target.clearMove();
    }

    @Override
    public void onEnd() {
        // Stops only the most recently started tint.
        if (getTarget() != null && tintShifter != null)
            tintShifter.stop(getTarget());
    }

    @Override
    public float getMaxDuration() {
        return super.getTimer().getMax();
    }

    public void refreshTint() {
        if (!isExpired())
            if (!getTarget().isHidden())
                tintShifter = getTarget().tint(getTimer().getVal(), 0.5f, 0.5f, 0.5f, 1.0f);
    }

    @Override
    public boolean test(BattleEntity entity) {
        return entity == getTarget() && !isExpired();
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        refreshTint();
    }

    @Override
    public void setIntensity(float maxValue) {
        super.getTimer().setMax(maxValue);
        resetTimer();
        refreshTint();
    }
}
