/*
 * Draws a fixed 150×130 panel that follows the list's current selection each frame. It asks the
 * list for the selected item and for that item's icon, subtitle and text, so it keeps no state of
 * its own and never takes focus.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.drasavo.endcycle.engine.fonts.Fonts;

/**
 * A panel beside an icon list showing the selected item at large: its icon and its full text.
 */
public class ListPreview<T> extends MenuElement {
    public final IconLabelRenderer<T> list;

    public ListPreview(IconLabelRenderer<T> list) {
        this.list = list;
        setWidth(150);
        setHeight(130);
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        float x = computeX() + offsetX;
        float y = computeY() + offsetY;
        batch.setColor(Colors.panelColor);
        Colors.panel.drawBox(batch, x, y, getWidth(), getHeight());
        batch.setColor(Color.WHITE);
        T item = list.getSelectedObject();
        // With nothing selected, only the empty panel is drawn.
        if (item == null) {
            return;
        }
        float textX = x + 5;
        Texture icon = list.iconOf(item);
        if (icon != null) {
            // The icon is at most 40 square and shrinks on a short panel: at height 130 it is 40,
            // and at height 40 it would be 30.
            float size = Math.min(40, getHeight() - 10);
            batch.draw(icon, x + 5, y + getHeight() - 5 - size, size, size);
            // The subtitle moves right past the icon plus a 5-pixel gap, starting at x+50 with a
            // 40 icon and at x+5 without one.
            textX += size + 5;
        }
        FontDraw.lookup(batch).setPosition(textX, y + getHeight() - 5).setRange(-1, 1).setFont(Fonts.FONT_WHITED).draw(list.subtitleOf(item));
        String text = list.textOf(item);
        if (text != null) {
            // The body text starts 50 pixels below the top, under the icon row, and wraps at the
            // panel width less 10 pixels of margin.
            FontDraw.lookup(batch).setPosition(x + 5, y + getHeight() - 50).setRange(-1, 1).setFont(Fonts.FONT_TINY_WHITED).setWidth(getWidth() - 10).draw(text);
        }
    }
}
