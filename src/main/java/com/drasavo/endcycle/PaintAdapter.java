/*
 * Adapts a ReplayOverlay to Selector, so that a Float speed is painted through the overlay and
 * select calls are answered by SelectorDefaults.
 */
package com.drasavo.endcycle;

/**
 * Paints a playback speed with the overlay's multiplier label.
 */
public final class PaintAdapter implements Selector<Float> {
    private final ReplayOverlay overlay;

    @Override
    public final void paint(final Float paintable, final LabelBuilder input) {
        // The Float is unboxed, so a null value throws NullPointerException.
        this.overlay.drawMultiplierLabel((float) paintable, input);
    }

    public PaintAdapter(final ReplayOverlay overlay) {
        this.overlay = overlay;
    }

    /**
     * Each select overload passes this adapter on to SelectorDefaults.
     */
    @Override
    public double select(final double first, final double second) {
        return SelectorDefaults.select(this, first, second);
    }

    @Override
    public int select(final int first, final int second) {
        return SelectorDefaults.select(this, first, second);
    }

    @Override
    public <K> K select(final K first, final K second) {
        return SelectorDefaults.select(this, first, second);
    }
}
