/*
 * A widget that ignores touches and draws a darkened box the width of the screen, from y = -10 up
 * to one grid-slot width. It can only take focus when the screen metrics are restricted.
 */
package com.drasavo.endcycle;

import com.drasavo.utils.CColor;

public class DarkOverlayActor extends Widget {

    public DarkOverlayActor() {
        super(0,0,0,0,false);
        CColor tmp = Colors.colorValue;
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        int w = ScreenMetrics.getWidth();
        int h = GridPattern.getSlotWidth();
        // The shade colour keeps its alpha while each RGB channel is scaled to a quarter.
        batch.setColor(ColorScheme.tmp.set(Colors.shade).mul(0.25f,0.25f,0.25f,1));
        Colors.pixel.drawBox(batch, 0, -10, w, h + 10);
    }

    @Override
    public boolean isFocusable() {
        return ScreenMetrics.isRestricted();
    }

    @Override
    public boolean handleTouch(TouchEvent e) {
        return false;
    }
}
