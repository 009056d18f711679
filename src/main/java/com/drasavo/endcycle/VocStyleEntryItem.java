/*
 * Shows a reward panel for a voc style entry in orange. It is titled with the style's level and
 * formatted name, as in "Lv3 <name> Style", and draws the style centred in the panel.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.features.vocs.styles.VocStyle;
import com.drasavo.endcycle.features.vocs.styles.VocStyleEntry;

public class VocStyleEntryItem extends BattleRewardPanel<VocStyleEntry> {

    public VocStyleEntryItem(VocStyleEntry data) {
        super(data);
    }

    @Override
    public String getTitle(VocStyleEntry data) {
        VocStyle style = data.getStyle();
        return "Lv" + style.getLevel() + " " + style.getName().format() + " Style";
    }

    @Override
    public Color getAccentColor() {
        return Color.ORANGE;
    }

    @Override
    public void drawBackground(DrawBatch batch, float x, float y, float width, float height) {
        // Centres a 50 by 20 area in the panel. For example, width 150 and height 60 draw at x+50,
        // y+20.
        VocRenderer.drawStyle(batch, data.getStyle(), x + (width - 50f) * 0.5f, y + (height - 20f) * 0.5f, -1);
    }
}
