/*
 * Draws a voc slot with its charge state: a charge-coloured fill, then the base health bar, then
 * dark overlays while the gauge is below full.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.Voc;

public class VocHealthBar extends VocSlotRenderer {
    public final BattleEntity game;

    public VocHealthBar(BattleEntity game) {
        this.game = game;
    }

    @Override
    public void drawHealthBar(DrawBatch b, Voc voc, float x, float y, float width, float height) {
        double chargeProgress = game.getGauge(voc.getSlot()).getProgress();
        // The slot is 19 units on each side, scaled by width and height, e.g. width 2 gives 38 px.
        float w = 19 * width;
        float h = 19 * height;
        float lineWidth = 2 * width;
        float lineHeight = 2 * height;
        // The colour switches from SLOT_CHARGING to SLOT_CHARGED once the progress reaches 1.
        b.fillRect(x + width,y + height,w - lineWidth,h - lineHeight,chargeProgress < 1 ? Colors.SLOT_CHARGING : Colors.SLOT_CHARGED);
        super.drawHealthBar(b, voc, x, y, width, height);
        if (chargeProgress < 1){
            // darken the slot, the second overlay shrinks as the gauge fills
            b.fillRect(x + width * 2, y + height * 2,w - width * 4,h - 4 * height,0,0,0,0.6f);
            // At progress 0.25 this layer covers 75% of the inner height, on top of the full 0.6
            // layer.
            b.fillRect(x + width * 2, y + height * 2,w - width * 4,(h - 4 * height) * (float)(1 - chargeProgress),0,0,0,0.7f);
        }
    }
}
