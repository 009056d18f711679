/*
 * Ailment that adds a buff or nerf to its target with strength equal to the integer part of the
 * intensity, and attaches a colored buff visual.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

public class StatEffect extends AilmentHolder {
    public StatEffect() {
        super(0);
    }

    @Override
    public void apply(BattleEntity source, BattleEntity target, float intensity, float distance) {
        // The distance is always passed on as 0.
        super.apply(source, target, intensity, 0f);

        EffectType type = EffectType.NERF;

        // Defaults to NERF; it becomes BUFF only when the source is non-null, not neutral and of a
        // different party than the target.
        if (source != null && source.getParty() != Party.NEUTRAL && source.getParty() != target.getParty()) {
            type = EffectType.BUFF;
        }

        // Intensities below 1 add nothing; for example, 2.7 adds strength 2 with the dimmer color,
        // and 12.0 adds 12 with the brighter one.
        if (intensity >= 1f) {
            target.addEffect(type, (int) intensity);
            Color color;

            if (intensity >= 10)
                color = new Color(0.8f, 0.8f, 0.2f, 1f);
            else color = new Color(0.5f, 0.5f, 0.2f, 1f);

            ParticleEffect.attachTo(new BuffVisualEffect(color), target);
        }
    }
}
