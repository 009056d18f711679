/*
 * Reward list panel showing a voc entry by its full name, accented with its role colour, with the
 * voc drawn centred as background.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.features.vocs.VocEntry;

/**
 * Simple voc list item that shows a voc by its name.
 */
public class VocEntryListItem extends BattleRewardPanel<VocEntry> {
    public VocEntryListItem(VocEntry item) {
        super(item);
    }

    @Override
    public String getTitle(VocEntry item) {
        return item.getFullName();
    }

    @Override
    public Color getAccentColor() {
        return this.data.getRole().getColor();
    }

    @Override
    public void drawBackground(DrawBatch batch, float offsetX, float offsetY, float width, float height) {
        // Centres a 50 by 20 box, so a 150 by 60 panel draws the voc at offset (50, 20).
        VocRenderer.drawVoc(batch, this.data, false, offsetX + (width - 50f) * 0.5f, offsetY + (height - 20f) * 0.5f, -1);
    }
}
