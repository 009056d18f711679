package com.drasavo.endcycle;

/**
 * Slot-indexed container; insertAnimatedAt also gives a horizontal speed and spin for the inserted
 * item.
 */
public interface SlotCollection<T> {

    boolean isEmpty2();

    void insertAt(int i, T item);

    void insertAnimatedAt(int i, T item, float vx, float angleVel);

    void replaceAt(int i, T item);

    void removeAt(int i);
}
