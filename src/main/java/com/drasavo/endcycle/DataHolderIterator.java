/*
 * Walks a buffer's rows from index 0 to getCount() - 1, reading each one through get.
 */
package com.drasavo.endcycle;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates the rows of a buffer by position.
 */
public class DataHolderIterator<T> implements Iterator<T> {
    public final DataHolderBuffer<T> buffer;
    /**
     * Index of the row last returned; -1 means none has been returned yet.
     */
    public int position = -1;

    public DataHolderIterator(DataHolderBuffer<T> buffer) {
        this.buffer = buffer;
    }

    @Override
    public boolean hasNext() {
        // The count is read on every call, so an empty buffer reports no next row at once.
        return position < buffer.getCount() - 1;
    }

    @Override
    public T next() {
        if (!hasNext())
            throw new NoSuchElementException("Cannot advance the iterator beyond " + position);
        return buffer.get(++position);
    }
}
