/*
 * An ailment with base 0 that marks itself a NERF and, after the base apply, passes the intensity
 * to the target's flashHit.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

/**
 * Adds the intensity as crush points to the target once, as a hit's flash does.
 */
public class FlashAilment extends AilmentHolder {

    public FlashAilment() {
        super(0f);
        setEffectType(EffectType.NERF);
    }

    @Override
    public void apply(BattleEntity source, BattleEntity target, float intensity, float duration) {
        super.apply(source, target, intensity, duration);
        // The float intensity is truncated toward zero, so 2.9 becomes 2.
        target.flashHit((int) intensity);
    }
}
