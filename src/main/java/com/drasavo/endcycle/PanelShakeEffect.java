/*
 * Drives a panel's drawing offsets from one rising progress value. init resets the progress to its
 * minimum, each update advances it and repositions the panel, the effect asks to be removed once
 * progress reaches its maximum, and dispose clears the offsets.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.utils.bounded.BoundedFloat;

/**
 * The opening drop of one field panel: it falls into place from above, the panels of the outer
 * columns also sliding in from their side of the screen.
 */
public class PanelShakeEffect extends BaseScreenObject {
    public static final float DROP_HEIGHT = 40;
    public static final float SLIDE_WIDTH = 20;

    public final BattleFieldPanel panel;
    public final boolean leftEdge;
    public final boolean rightEdge;
    public final BoundedFloat fall = new BoundedFloat(0, 1, 4);

    public PanelShakeEffect(BattleFieldPanel panel, boolean leftEdge, boolean rightEdge) {
        this.panel = panel;
        this.leftEdge = leftEdge;
        this.rightEdge = rightEdge;
    }

    public BattleFieldPanel getPanel() {
        return panel;
    }

    @Override
    public void init(BaseScreen screen) {
        super.init(screen);
        fall.toMin();
        place();
    }

    public void place() {
        // left runs from 1 down to 0 and the drop is quadratic. At progress 0.5 the panel sits 40
        // × 0.25 = 10 above its place, and a left-edge panel sits 20 × 0.5 = 10 to the left.
        float left = 1 - fall.getVal();
        panel.setOffsetY(DROP_HEIGHT * left * left);
        // A panel flagged as both edges gets -20 + 20 = 0 and only falls.
        panel.setOffsetX(((leftEdge ? -SLIDE_WIDTH : 0) + (rightEdge ? SLIDE_WIDTH : 0)) * left);
    }

    @Override
    public void update(float delta) {
        fall.increase(delta);
        place();
    }

    @Override
    public boolean remove() {
        return fall.atMax();
    }

    /**
     * Leaves the panel in place.
     */
    @Override
    public void dispose() {
        // Zeroes the offsets even when the effect is disposed before the fall finished.
        panel.setOffsetX(0);
        panel.setOffsetY(0);
    }
}
