/*
 * Ailment that, when applied, damages the battlefield panel under its target. The panel type is
 * chosen from data1, and 0 is passed to the superclass in place of data2.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.screens.battle.field.PanelType;

public class PanelTypeAilment extends AilmentHolder {
    public PanelTypeAilment() {
        super(0.0F);
    }

    @Override
    public void apply(BattleEntity source, BattleEntity target, float data1, float data2) {
        super.apply(source, target, data1, 0.0F);
        if (getTarget() != null) {
            BattleFieldPanel panel = getTarget().getField().getPanel(getTarget().getGridX(), getTarget().getGridY());
            if (panel != null) {
                panel.applyDamage(toPanelType(data1));
            }
        }
    }

    public PanelType toPanelType(float f) {
        // The float is truncated toward zero and used as an index into PanelType.values(), so 2.7
        // picks the third constant. Indexes outside the enum throw ArrayIndexOutOfBoundsException.
        return PanelType.values()[(int) f];
    }
}
