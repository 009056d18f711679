/*
 * Holds the fixed box, title and optional description and action of one entry in a choice list. It
 * tests points against that box and draws the entry as a tinted panel with the title centred. The
 * offsets given to draw turn the list-relative position into a screen position.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;

/**
 * One labelled box of a choice list, with an optional description and action; its position is
 * relative to the list that draws it.
 */
public class ChoiceItem {
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final String title;
    public final String description;
    public final String descriptionText;
    public final Runnable action;

    /**
     * Builds an item with no description and no action, so getDescription and getAction return
     * null.
     */
    public ChoiceItem(float x, float y, float width, float height, String title) {
        this(x, y, width, height, title, null, null);
    }

    public ChoiceItem(float x, float y, float width, float height, String title, String description, Runnable action) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.title = title;
        this.description = description;
        // descriptionText always holds the same string as description.
        this.descriptionText = description;
        this.action = action;
    }

    public String getDescription() {
        return description;
    }

    public Runnable getAction() {
        return action;
    }

    /**
     * Whether the point, in the list's coordinates, lies on the item.
     */
    public boolean contains(float px, float py) {
        // Edges count as inside: with x 10 and width 50, both px 10 and px 60 hit.
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    public void draw(DrawBatch batch, float offsetX, float offsetY, boolean selected) {
        float left = offsetX + x;
        float bottom = offsetY + y;
        // highlight and panelColor come from the shared Colors palette, so changing either one
        // restyles every choice item.
        batch.setColor(selected ? Colors.highlight : Colors.panelColor);
        Colors.panel.drawBox(batch, left, bottom, width, height);
        // Set back to white after the box, so the title is not drawn in the box's tint.
        batch.setColor(Color.WHITE);
        FontDraw.lookup(batch).setPosition(left + width * 0.5f, bottom + height * 0.5f + 1).setRange(0, 0).setFont(Fonts.FONT_WHITED).draw(title);
    }
}
