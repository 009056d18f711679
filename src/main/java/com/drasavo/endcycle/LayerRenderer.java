package com.drasavo.endcycle;

/**
 * A renderer that renders different layers
 */
public interface LayerRenderer extends Updatable {
    /**
     * Draws one layer; drawOverlay is the overlay counterpart for the same layer value.
     */
    void drawLayer(DrawBatch batch, byte layer);
    void drawOverlay(DrawBatch batch, byte layer);
}
