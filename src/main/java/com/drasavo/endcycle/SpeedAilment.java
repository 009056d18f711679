/*
 * Adds itself to the target's attack modifiers when applied and takes itself out at its end; while
 * added, it answers getSpeed from its intensity. setIntensity also marks the effect as nerf or
 * buff.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

/**
 * Quickens (positive intensity) or slows (negative) everything the target does while it lasts:
 * each point is 50% faster, down to a quarter of the normal speed.
 */
public class SpeedAilment extends AilmentHolder implements SpeedProvider {

    public SpeedAilment() {
        super(4f);
    }

    @Override
    public void apply(BattleEntity source, BattleEntity target, float intensity, float duration) {
        super.apply(source, target, intensity, duration);
        target.getAttackModifiers().add(this);
        // A speed-down effect is attached for negative intensity, and a speed-up one otherwise,
        // zero included.
        ParticleEffect.attachTo(intensity < 0 ? new SpeedDownEffect(Color.WHITE) : new SpeedUpAbility(Color.WHITE), target);
    }

    @Override
    public void setIntensity(float intensity) {
        super.setIntensity(intensity);
        setEffectType(intensity < 0 ? EffectType.NERF : EffectType.BUFF);
    }

    @Override
    public double getSpeed(BattleEntity entity) {
        // Examples: intensity 1 gives 1.5, -1 gives 0.5, and -2 would give 0, which is raised to
        // the 0.25 floor.
        return Math.max(0.25, 1 + 0.5 * getIntensity());
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // The target may be null, so the removal is guarded.
        if (getTarget() != null) {
            getTarget().getAttackModifiers().remove(this);
        }
    }
}
