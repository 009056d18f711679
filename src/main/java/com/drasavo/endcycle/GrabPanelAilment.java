/*
 * A NERF ailment with base 0. After the base apply, it hands the panel at the target's grid
 * position to the source's party.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.screens.battle.entities.attributes.status.EffectType;

/**
 * Takes the panel under the target for the party of the entity that inflicted it, once.
 */
public class GrabPanelAilment extends AilmentHolder {

    public GrabPanelAilment() {
        super(0f);
        setEffectType(EffectType.NERF);
    }

    @Override
    public void apply(BattleEntity source, BattleEntity target, float intensity, float duration) {
        super.apply(source, target, intensity, duration);
        // A missing source or a NEUTRAL one takes nothing, and a grid position with no panel is
        // skipped.
        if (source != null && source.getParty() != Party.NEUTRAL) {
            BattleFieldPanel panel = target.getField().getPanel(target.getGridX(), target.getGridY());
            if (panel != null) {
                panel.takeOver(source.getParty(), null);
            }
        }
    }
}
