package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.replays.ReplayData;

/**
 * Shows the selected replay's time, name and description in a panel.
 */
public class ReplayInfoPanel extends BaseWidget {

    public final ReplayListScreen replay;

    public ReplayInfoPanel(ReplayListScreen replay) {
        this.replay = replay;
    }

    @Override
    public void drawContent(DrawBatch batch, float x, float y) {
        batch.setColor(Colors.panelTint);
        x = x + computeX();
        y = y + computeY();
        Colors.panel.drawBox(batch, x, y, getWidth(), getHeight());
        ReplayData data = replay.selectedReplay;
        if (data != null) {
            if (data.getTime() != null) {
                String time = data.getTime().format();
                FontDraw.lookup(batch).setPosition(x + 6, y + 6).draw(time);
            }
            // Name is drawn near the top edge, centred horizontally, and limited to the panel
            // width minus a 10 margin.
            FontDraw.lookup(batch).setPosition(x + getWidth() * 0.5f, y + getHeight() - 6).setRange(0, 1).setWidth(getWidth() - 10).draw(data.getName());
            FontDraw.lookup(batch).setPosition(x + 6, y + getHeight() - 30).setRange(-1, 1).setWidth(getWidth() - 10).setFont(Fonts.FONT_DIALOG).draw(data.getDescription());
        }
    }
}
