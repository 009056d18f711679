/*
 * Dims the screen and draws a second copy of a text field, centred horizontally just below the top
 * edge, so the field stays visible above an onscreen keyboard; the overlay never hides itself or
 * asks to be removed.
 */
package com.drasavo.endcycle;

/**
 * Shown while an onscreen keyboard types into a text field: dims the screen and draws the field
 * again near the top, where the keyboard does not cover it.
 */
public class KeyboardOverlay extends BaseScreenObject {
    public final TextField field;

    public KeyboardOverlay(TextField field) {
        this.field = field;
    }

    @Override
    public void draw(DrawBatch batch, float offsetX, float offsetY) {
        batch.dim(0.5f);
        // The field's own position is subtracted because drawing with offsets adds it back.
        // Example: a 400-wide screen, a 100-wide field and computeX 30 give x = 150 - 30 = 120, so
        // the field lands at 150.
        float x = (ScreenMetrics.getWidth() - field.getWidth()) * 0.5f - field.computeX();
        float y = ScreenMetrics.getHeight() - field.getHeight() - 20 - field.computeY();
        field.draw(batch, x, y);
    }

    @Override
    public byte getLayer() {
        return 17;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean remove() {
        // Never asks to be removed, so the overlay stays until it is taken off explicitly.
        return false;
    }
}
