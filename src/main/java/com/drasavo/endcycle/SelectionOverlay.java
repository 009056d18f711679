/*
 * Draws a white frame over an attached list's selected item. Its alpha follows a pulse that update
 * advances each frame and restarts whenever it cannot rise further.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * Pulsing frame over the selected cell of a list, for a list that another player's controller
 * drives.
 */
public class SelectionOverlay {
    public final Rectangle bounds = new Rectangle();
    /**
     * Starts at 0 with a range of 0 to 1. update feeds delta to increase.
     */
    public final BoundedFloat pulse = new BoundedFloat(0f, 1f, 2f);
    public BaseListScreen<?> list;

    public void attach(BaseListScreen<?> list) {
        this.list = list;
    }

    public void update(float delta) {
        // Starts over each time the pulse is full.
        if (!pulse.increase(delta)) {
            // Alpha is 1 minus the pulse, so this reset snaps the frame back to fully opaque.
            pulse.toMin();
        }
    }

    public void draw(DrawBatch batch, float x, float y) {
        if (list != null && list.isSelected()) {
            // The same rectangle is refilled for the selected index on every draw, then shifted by
            // the given x and y.
            list.getItemBounds(bounds, list.getSelectedIndexRaw());
            batch.drawRect(x + bounds.x, y + bounds.y, bounds.width, bounds.height, 1f, 1f, 1f, 1f - pulse.getVal());
        }
    }
}
