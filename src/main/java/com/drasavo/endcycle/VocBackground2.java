/*
 * Draws a filled rectangle in its own colour through the batch, placed at its position plus the
 * draw offset, on a fixed layer, never hidden and never asking to be removed.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;

/**
 * A plain coloured rectangle: health and crush bars, dark backing panels, the fade bars of a screen
 * transition. Drawn at its own position plus the offset it is drawn at.
 */
public class VocBackground2 extends BaseScreenObject {
    /**
     * A copy of white, so setColor changes only this rectangle and never the shared constant.
     */
    public final Color color = new Color(Color.WHITE);
    public float x;
    public float y;
    public float width;
    public float height;
    public byte layer;

    public VocBackground2() {
    }

    public VocBackground2(float width, float height) {
        // At the origin on layer 0.
        this(0, 0, (byte) 0, width, height);
    }

    public VocBackground2(float x, float y, byte layer, float width, float height) {
        this.x = x;
        this.y = y;
        this.layer = layer;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Sets the width, as a bar's fill.
     */
    public void setValue(float value) {
        // A bar's fill length is its width, so value is in the same units as width.
        setWidth(value);
    }

    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        // e.g. x 10 drawn at offset 100 starts at 110.
        batch.fillRect(offsetX + x, offsetY + y, width, height, color);
    }

    @Override
    public byte getLayer() {
        return layer;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean remove() {
        // Always false, unlike VocMenuBase, whose remove reports its removed flag.
        return false;
    }
}
