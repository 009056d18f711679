/*
 * Pairs a Drawable with a position, alignment and fixed layer, so that a screen can draw it and
 * order it by layer.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.engine.graphics.Drawable;

/**
 * A drawable placed on a screen at a fixed position and layer.
 */
public class SceneElement extends BaseScreenObject {

    public final Drawable drawable;
    public final byte layer;
    /**
     * The position and alignments are mutable, so the element can move after it is placed. The
     * drawable and layer are final.
     */
    public float x, y;
    public int hAlign, vAlign;

    public SceneElement(Drawable drawable, byte layer, float x, float y, int hAlign, int vAlign) {
        this.drawable = drawable;
        this.layer = layer;
        this.x = x;
        this.y = y;
        this.hAlign = hAlign;
        this.vAlign = vAlign;
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        // The offsets shift the drawn position without changing the stored x and y. The alignments
        // are passed to the drawable unchanged.
        drawable.draw(batch, x + offsetX, y + offsetY, hAlign, vAlign);
    }

    @Override
    public byte getLayer() {
        return layer;
    }
}
