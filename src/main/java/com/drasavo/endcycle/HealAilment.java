/*
 * An ailment that only heals. It runs the base apply and then restores health once, to either the
 * target or the source; nothing heals on later ticks.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

/**
 * Heals by the intensity in health points once, when applied: the target, or with {@code owner}
 * set the entity that inflicted it.
 */
public class HealAilment extends AilmentHolder {
    public final boolean healOwner;

    public HealAilment(boolean healOwner) {
        super(0f);
        this.healOwner = healOwner;
        setEffectType(EffectType.BUFF);
    }

    @Override
    public void apply(BattleEntity source, BattleEntity target, float intensity, float duration) {
        super.apply(source, target, intensity, duration);
        BattleEntity healed = healOwner ? source : target;
        // A null source with healOwner set heals nobody. The cast truncates, so an intensity of
        // 7.9 heals 7 and 0.5 passes this check but heals 0.
        if (healed != null && intensity > 0) {
            healed.heal((int) intensity);
        }
    }
}
