package com.drasavo.endcycle;

/**
 * Paints by passing a float paintable to the overlay's multiplier label, so any other paintable
 * type fails the cast.
 */
public final class PaintAdapter implements Selector {
    private final ReplayOverlay overlay;

    @Override
    public final void paint(final Object paintable, final LabelBuilder input) {
        // The cast unboxes a Float and throws if paintable is anything else.
        this.overlay.drawMultiplierLabel((float) paintable, input);
    }

    public PaintAdapter(final ReplayOverlay overlay) {
        this.overlay = overlay;
    }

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
        return (K) SelectorDefaults.select(this, first, second);
    }
}
