/*
 * Describes a scrollable view by its viewport rectangle and its maximum scroll on each axis. The
 * scroll checks default to ResourceChecks.
 */
package com.drasavo.endcycle;

/**
 * Scrollable view that a {@link ScrollPanel} moves: its viewport on screen and how far its content
 * reaches past it on each axis.
 */
public interface ScrollArea {
    float getViewportX();

    float getViewportY();

    float getViewportWidth();

    float getViewportHeight();

    /**
     * Content size minus viewport size; zero or less means nothing to scroll.
     */
    float getMaxScrollX();

    /**
     * Same rule as getMaxScrollX, for the vertical axis.
     */
    float getMaxScrollY();

    /**
     * Both default checks pass this view to ResourceChecks, so implementers only supply positions
     * and sizes.
     */
    default boolean canScrollHorizontally() {
        return ResourceChecks.canScrollHorizontally(this);
    }

    default boolean canScrollVertically() {
        return ResourceChecks.canScrollVertically(this);
    }
}
