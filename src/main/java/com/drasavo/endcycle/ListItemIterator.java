/*
 * Walks a SlotArray by index from position up to size, returning get for each slot; position is
 * public and can be reset to restart.
 */
package com.drasavo.endcycle;

import java.util.Iterator;

public class ListItemIterator<E> implements Iterator<E> {
    public final SlotArray<E> list;
    public int      position;

    public ListItemIterator(final SlotArray<E> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public E next() {
        return list.get(position++);
    }
}
