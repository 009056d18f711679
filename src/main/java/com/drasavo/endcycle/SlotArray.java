/*
 * Stores items in a fixed-length array made with the element type, so the number of slots never
 * changes after construction. add fills the first empty slot, remove empties one, and count scans
 * all slots on every call.
 */
package com.drasavo.endcycle;

import java.lang.reflect.Array;
import java.util.Iterator;

/**
 * A fixed number of slots, each empty (null) or holding one item. size() is the number of slots,
 * count() the number of filled ones; iteration visits every slot, empty ones as null.
 */
public class SlotArray<T> implements Iterable<T> {
    public final T[] items;

    @SuppressWarnings("unchecked")
    public SlotArray(Class<T> type, int size) {
        // Array.newInstance makes an array of the real element type, so the cast to T[] holds at
        // run time.
        items = (T[]) Array.newInstance(type, size);
    }

    public int size() {
        return items.length;
    }

    /**
     * The item in the slot, or null for an empty slot or an index outside the slots.
     */
    public T get(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }

    /**
     * Puts the item (or null) in the slot and returns the slot's previous item.
     */
    public T set(int index, T value) {
        // Unlike get, an index outside the slots is not checked and throws
        // ArrayIndexOutOfBoundsException.
        T previous = items[index];
        items[index] = value;
        return previous;
    }

    /**
     * Puts the item in the first empty slot; false if every slot is filled.
     */
    public boolean add(T value) {
        // Slots are scanned from index 0, so with slots [a, null, b, null] the item goes to index
        // 1.
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                set(i, value);
                return true;
            }
        }
        return false;
    }

    /**
     * Empties the slot and returns what it held.
     */
    public T remove(int index) {
        return set(index, null);
    }

    public int count() {
        int count = 0;
        for (T item : items) {
            if (item != null) count++;
        }
        return count;
    }

    @Override
    public Iterator<T> iterator() {
        return new ListItemIterator<>(this);
    }
}
