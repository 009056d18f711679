package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.replays.ReplayData;

/**
 * Shows the time, name and description of the replay selected in a list, or of the one played
 * back, in a panel.
 */
public class ReplayInfoPanel extends BaseWidget {

    public final ReplayListScreen replay;

    /**
     * The playback screen whose replay is shown when there is no list; null in a list.
     */
    public ReplayScreen2 playback;
    public ReplayData shown;

    public ReplayInfoPanel(ReplayListScreen replay) {
        this.replay = replay;
    }

    public ReplayInfoPanel(ReplayScreen2 playback) {
        this.replay = null;
        this.playback = playback;
        refresh();
    }

    /**
     * Takes the replay being played back again.
     */
    public void refresh() {
        shown = playback.player.data;
    }

    /**
     * On the playback screen: a strip along the top of a screen of the given size.
     */
    public void updateSize(int width, int height) {
        setWidth(Math.min(width - 20, 300));
        setHeight(50);
        setLocalX((width - getWidth()) * 0.5f);
        setLocalY(height - getHeight() - 10);
    }

    /**
     * On the playback screen the panel hides with the rest of the replay UI.
     */
    @Override
    public boolean isHidden() {
        return super.isHidden() || (playback != null && playback.isMenuOpen());
    }

    @Override
    public void drawContent(DrawBatch batch, float x, float y) {
        batch.setColor(Colors.panelTint);
        x = x + computeX();
        y = y + computeY();
        Colors.panel.drawBox(batch, x, y, getWidth(), getHeight());
        ReplayData data = replay != null ? replay.selectedReplay : shown;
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
