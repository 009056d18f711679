/*
 * Reuses objects from a factory. obtain hands items out in order and adds ten more once all are
 * out, and reset makes the whole list available again without discarding anything.
 */
package com.drasavo.endcycle;

import com.drasavo.utils.java.Supplier;

import java.util.ArrayList;

public class ObjectPool2<T> {

    public final Supplier<T> factory;
    public ArrayList<T> items;
    public int nextIndex = 0;

    public ObjectPool2(Supplier<T> factory, int initial) {
        this.factory = factory;
        this.items = new ArrayList<T>(initial);
        prefill(initial);
        nextIndex = 0;
    }

    public final void prefill(int initial) {
        items.ensureCapacity(initial);
        while (items.size() < initial) {
            items.add(factory.get());
        }
    }

    public void reset() {
        nextIndex = 0;
    }

    /**
     * With an initial size of 0, the first call grows the pool to 10 items and returns the first
     * one.
     */
    public T obtain() {
        if(nextIndex >= items.size()) {
            // Grow the pool once all items are handed out
            prefill(items.size() + 10);
        }
        // After reset, earlier items are handed out again, so callers must have finished with
        // them.
        return items.get(nextIndex++);
    }

}
