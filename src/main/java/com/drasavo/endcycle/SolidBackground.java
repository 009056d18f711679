/*
 * Keeps the Color object it was given, so changing that object later changes what is drawn; layer
 * 0 puts it below objects on higher layers, and remove always answers false.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;

/**
 * Fills the whole screen with one colour, under everything else.
 */
public class SolidBackground extends BaseScreenObject {
    public final Color color;

    public SolidBackground(Color color) {
        this.color = color;
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        batch.fillScreen(color);
    }

    @Override
    public byte getLayer() {
        return 0;
    }

    @Override
    public boolean remove() {
        return false;
    }
}
