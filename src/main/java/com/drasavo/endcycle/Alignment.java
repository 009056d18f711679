package com.drasavo.endcycle;

/**
 * Screen anchor. xAlign and yAlign of -1, 0 or 1 select the low edge, the centre or the high edge.
 * The width and height given are fractions of the screen.
 */
public class Alignment extends MenuElement {
    public static final Alignment TOP_LEFT = new Alignment(-1, +1, 1, 0);
    public static final Alignment BOTTOM_LEFT = new Alignment(-1, -1, 0, 1);
    public static final Alignment BOTTOM_LEFT_INSET = new Alignment(-1, -1, 1, 0);
    public static final Alignment BOTTOM_RIGHT = new Alignment(1, -1, 0, 1);
    public static final Alignment TOP_RIGHT = new Alignment(1, 1, 0, 0);
    public static final Alignment CENTER = new Alignment(0, 0, 0, 0);
    /**
     * The whole screen, so the anchors of an element placed in it pick the corner it sits in.
     */
    public static final Alignment CORNER = new Alignment(-1, -1, 1, 1);
    /**
     * The middle of the bottom edge.
     */
    public static final Alignment C = new Alignment(0, -1, 0, 0);
    /**
     * The middle of the left edge.
     */
    public static final Alignment START = new Alignment(-1, 0, 0, 0), LEFT = START;
    /**
     * The middle of the right edge.
     */
    public static final Alignment END = new Alignment(1, 0, 0, 0);
    /**
     * The middle of the top edge.
     */
    public static final Alignment TOP = new Alignment(0, 1, 0, 0);
    public final int xAlign;
    public final int yAlign;

    public Alignment(int xAlign, int yAlign, float width, float height) {
        this.xAlign = xAlign;
        this.yAlign = yAlign;
        setWidth(width);
        setHeight(height);
    }

    @Override
    public float getHeight() {
        // Example: a stored height of 1 on a 720-unit-high screen gives 720.
        return super.getHeight() * ScreenMetrics.getHeight();
    }

    @Override
    public float getWidth() {
        return super.getWidth() * ScreenMetrics.getWidth();
    }

    @Override
    public float computeX() {
        // Example: xAlign -1 gives 0, 0 gives half the width, and 1 gives the full width.
        return ScreenMetrics.getWidth() * .5f * (xAlign + 1);
    }

    @Override
    public float computeY() {
        return ScreenMetrics.getHeight() * .5f * (yAlign + 1);
    }
}
