/*
 * While applied, it sits in the target's defence modifier list, where getSpeed reports its rate
 * multiplier, and onEnd takes it out again; setting the intensity also marks it as a buff or a
 * nerf.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

/**
 * Speeds up (positive intensity) or holds back (negative) the refilling of the target's voc
 * gauges while it lasts: each point is 50% faster, down to a quarter of the normal rate.
 */
public class TimeAilment extends AilmentHolder implements SpeedProvider {

    public TimeAilment() {
        super(5f);
    }

    @Override
    public void apply(BattleEntity source, BattleEntity target, float intensity, float duration) {
        super.apply(source, target, intensity, duration);
        target.getDefenseModifiers().add(this);
    }

    @Override
    public void setIntensity(float intensity) {
        super.setIntensity(intensity);
        // An intensity of zero counts as a buff.
        setEffectType(intensity < 0 ? EffectType.NERF : EffectType.BUFF);
    }

    @Override
    public double getSpeed(BattleEntity entity) {
        // Intensity 1 gives 1.5 and -1 gives 0.5; at -1.5 or lower the result clamps to 0.25.
        return Math.max(0.25, 1 + 0.5 * getIntensity());
    }

    @Override
    public void onEnd() {
        super.onEnd();
        if (getTarget() != null) {
            getTarget().getDefenseModifiers().remove(this);
        }
    }
}
