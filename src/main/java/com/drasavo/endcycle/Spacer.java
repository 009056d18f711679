/*
 * Keeps text, font, background and alignment in public fields with chained setters that return
 * this. draw takes the box from the element's position and size, paints an outline or the
 * background, then places the text by the alignment values.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;

/**
 * A text label in a panel: optional framed box, text aligned inside it. It never takes the focus.
 */
public class Spacer extends MenuElement {
    public String text;
    public Fonts font = Fonts.FONT_WHITED;
    /**
     * A null background with outlined false draws no box, only the text.
     */
    public AnimatedDrawable background = Colors.panel;
    /**
     * -1 left or bottom, 0 centred, 1 right or top.
     */
    public int horizontalAlign = -1;
    public int verticalAlign = 0;
    public boolean outlined;

    public Spacer() {
        setWidth(100);
        setHeight(20);
    }

    public Spacer(String text) {
        this();
        this.text = text;
    }

    public Spacer setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public Spacer setFont(Fonts font) {
        this.font = font;
        return this;
    }

    public Spacer setBackground(AnimatedDrawable background) {
        this.background = background;
        return this;
    }

    public Spacer setHorizontalAlign(int horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
        return this;
    }

    public Spacer setVerticalAlign(int verticalAlign) {
        this.verticalAlign = verticalAlign;
        return this;
    }

    /**
     * Draws the box as an outline instead of a filled panel.
     */
    public Spacer setOutlined(boolean outlined) {
        this.outlined = outlined;
        return this;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        float x = computeX() + offsetX;
        float y = computeY() + offsetY;
        // The outline wins over the background; the filled box is tinted with panelColor and the
        // batch color is reset to white afterwards so later drawing is not tinted.
        if (outlined) {
            Color c = Colors.panelColor;
            batch.drawRect(x, y, getWidth(), getHeight(), c.r, c.g, c.b, c.a);
        } else if (background != null) {
            batch.setColor(Colors.panelColor);
            background.drawBox(batch, x, y, getWidth(), getHeight());
            batch.setColor(Color.WHITE);
        }
        if (text != null) {
            // The anchor moves from the left edge to the centre to the right edge and keeps 4
            // units from a side edge; with width 100, alignments -1, 0 and 1 give x + 4, x + 50
            // and x + 96.
            float tx = x + getWidth() * 0.5f * (horizontalAlign + 1) - 4 * horizontalAlign;
            // Vertically the inset is 3 plus a lift of 1; with height 20, alignments -1, 0 and 1
            // give y + 4, y + 11 and y + 18.
            float ty = y + getHeight() * 0.5f * (verticalAlign + 1) - 3 * verticalAlign + 1;
            // setRange passes the same alignment values to FontDraw along with the anchor.
            FontDraw.lookup(batch).setPosition(tx, ty).setRange(horizontalAlign, verticalAlign).setFont(font).draw(text);
        }
    }
}
