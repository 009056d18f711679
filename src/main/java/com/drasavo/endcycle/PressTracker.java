/*
 * Holds one press at a time, counting its held time in update and firing the listener once after
 * HOLD_TIME. Only the pointer that began the press can end it. A new press or a cancel drops the
 * press that came before.
 */
package com.drasavo.endcycle;

/**
 * Tracks a finger held on one item of a list: after HOLD_TIME seconds the item counts as pressed
 * and the listener is told. Without a listener presses are not tracked.
 */
public class PressTracker<T> {
    /**
     * Seconds an item must be held before it counts as pressed.
     */
    public static final float HOLD_TIME = 0.5f;

    public final BaseListScreen<T> list;
    public ValueListener<T> listener;
    public T object;
    public int index;
    /**
     * -1 means no press is being tracked.
     */
    public int pointer = -1;
    public float x, y;
    public float heldTime;
    public boolean pressed;

    public PressTracker(BaseListScreen<T> list) {
        this.list = list;
    }

    public void setListener(ValueListener<T> listener) {
        this.listener = listener;
    }

    public void press(int index, T object, int pointer, float x, float y) {
        // Always cancels first, so a new press replaces the old one, even when this press is not
        // tracked.
        cancel();
        // With no listener or a null object, the tracker stays empty and update does nothing.
        if (listener != null && object != null) {
            this.index = index;
            this.object = object;
            this.pointer = pointer;
            this.x = x;
            this.y = y;
        }
    }

    public void update(float delta) {
        // Stops counting once pressed, so the listener is told only once per press.
        if (object != null && !pressed) {
            heldTime += delta;
            if (heldTime >= HOLD_TIME) {
                pressed = true;
                // With a delta of 0.2 per frame, the third update reaches 0.6, which is past 0.5,
                // and the press fires.
                listener.onItemInserted(list, object, index);
            }
        }
    }

    /**
     * The held item once it counts as pressed, else null.
     */
    public T getPressed() {
        return pressed ? object : null;
    }

    /**
     * Ends the press of this pointer; the listener hears of it if the item counted as pressed.
     */
    public void release(int pointer) {
        // A release from a different pointer is ignored, and so is any release with no press
        // tracked.
        if (object != null && pointer == this.pointer) {
            if (pressed) {
                // The press position is cast to int. The listener hears of the release only when
                // the press had fired.
                listener.onRangeChanged(list, object, index, (int) x, (int) y);
            }
            cancel();
        }
    }

    /**
     * Drops the press without telling the listener.
     */
    public void cancel() {
        // Clearing object stops update from counting, and resetting heldTime starts the next press
        // from zero.
        object = null;
        pointer = -1;
        heldTime = 0;
        pressed = false;
    }
}
