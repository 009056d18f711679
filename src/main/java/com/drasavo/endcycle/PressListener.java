/*
 * Reports a list item's long press and its release, with the item's index and object.
 */
package com.drasavo.endcycle;

/**
 * Told when a list item has been held long enough to count as pressed, and when it is let go.
 */
public interface PressListener<T> {
    /**
     * x and y give where the press was made.
     */
    void onPressed(int index, T object, float x, float y);

    void onReleased(int index, T object);
}
