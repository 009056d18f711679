/*
 * paint works out the box's lower left corner from the builder, tints the batch by the builder's
 * tint, calls drawHealthBar and then puts the batch colour back.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.features.vocs.Voc;

/**
 * Paints a voc as a slot of the battle HUD: its image in a box of SIZE by SIZE, placed by the
 * builder's position, scale and alignment. Subclasses draw more over the box in drawHealthBar.
 */
public class VocSlotRenderer implements Selector<Voc> {
    /**
     * Side of the box in unscaled units.
     */
    public static final float SIZE = 19;

    @Override
    public void paint(Voc voc, LabelBuilder builder) {
        float width = builder.getScaleX();
        float height = builder.getScaleY();
        // Steps back (index + 1) half boxes; e.g. index 0 at scale 1 starts 9.5 left of the
        // builder's x, centring one box on it; y uses length the same way.
        float x = builder.getX() - (builder.getIndex() + 1) * 0.5f * SIZE * width;
        float y = builder.getY() - (builder.getLength() + 1) * 0.5f * SIZE * height;
        // The builder's tint (its alpha included) applies to everything the slot draws.
        DrawBatch batch = builder.getRegion();
        float packed = batch.getPackedColor();
        Color color = batch.getColor();
        Color tint = builder.getTint();
        batch.setColor(color.r * tint.r, color.g * tint.g, color.b * tint.b, color.a * tint.a);
        drawHealthBar(batch, voc, x, y, width, height);
        // Restores the colour saved above, so the tint does not carry over to later draws.
        batch.setPackedColor(packed);
    }

    /**
     * Draws the voc's image over the box whose lower left corner is (x, y), scaled by width and
     * height.
     */
    public void drawHealthBar(DrawBatch batch, Voc voc, float x, float y, float width, float height) {
        batch.draw(voc.getImage(), x, y, SIZE * width, SIZE * height);
    }
}
