/*
 * Switches a bounded view between two fixed rectangles, one for landscape and one for portrait.
 * The view starts with the landscape values passed to the superclass, and each orientation change
 * applies the matching rectangle. Bounds is an inner class, so its apply writes straight into the
 * enclosing view through setBounds.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;

/**
 * Occupies a certain set of those bounds when in landscape mode, and
 * a completely different set of bounds when in portrait mode.
 */
public class OrientationBoundsView extends BoundedView {

    public final Bounds landscapeBounds;
    public final Bounds portraitBounds;

    public OrientationBoundsView(DrawBatch viewportWrapper, int landscapeleft, int landscapeTop, int landscapeRight, int portraitLeft, int portraitTop, int portraitRight) {
        super(viewportWrapper, landscapeleft, landscapeTop, landscapeRight, landscapeTop);
        landscapeBounds = new Bounds(landscapeleft, landscapeTop, landscapeRight, landscapeTop);
        portraitBounds = new Bounds(portraitLeft, portraitTop, portraitLeft, portraitRight);
    }

    @Override
    public void onOrientationChanged(Input.Orientation orientation) {
        if (orientation == Input.Orientation.Landscape) {
            // Any orientation other than Landscape, including Portrait, falls through to the
            // portrait bounds.
            landscapeBounds.apply();
        } else {
            portraitBounds.apply();
        }
    }

    @Override
    public boolean keepsAspect() {
        return true;
    }

    /**
     * Non-static, so each Bounds belongs to one view and cannot be shared between views.
     */
    public class Bounds {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public Bounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public void apply() {
            OrientationBoundsView.this.setBounds(left, top, right, bottom);
        }
    }

}
