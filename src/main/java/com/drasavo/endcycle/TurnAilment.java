/*
 * Ailment with zero base strength whose only added effect is flipping the target's facing each
 * time apply runs, after AilmentHolder's own apply.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

/**
 * Turns the target round once.
 */
public class TurnAilment extends AilmentHolder {

    public TurnAilment() {
        super(0f);
        setEffectType(EffectType.NERF);
    }

    @Override
    public void apply(BattleEntity source, BattleEntity target, float intensity, float duration) {
        super.apply(source, target, intensity, duration);
        // Toggles rather than sets, so a second application restores the original facing.
        target.setFlipped(!target.isFlipped());
    }
}
