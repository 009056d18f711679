/*
 * Walks a SmallSortedMap's entries. It first takes everything from the reverse overflow map's
 * entry set, then the entry list from its last element down to its first. Removal is not
 * supported.
 */
package com.drasavo.endcycle;

import java.util.Iterator;

/**
 * Iterator for {@link SmallSortedMap}.
 */
public final class EntryIterator2 implements Iterator {
    public int listIndex;
    public Iterator entrySetIterator;

    public final SmallSortedMap source;

    public EntryIterator2(SmallSortedMap source) {
        this.source = source;
        // Starts at the list size and is pre-decremented in next, so the last list element comes
        // first.
        listIndex = SmallSortedMap.getEntryList(source).size();
    }

    @Override
    public final boolean hasNext() {
        return (listIndex > 0 && listIndex <= SmallSortedMap.getEntryList(source).size()) || getEntrySetIterator().hasNext();
    }

    @Override
    public final Object next() {
        if (getEntrySetIterator().hasNext()) {
            return getEntrySetIterator().next();
        } else {
            return SmallSortedMap.getEntryList(source).get(--listIndex);
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    /**
     * Created on first use.
     */
    public final Iterator getEntrySetIterator() {
        if (entrySetIterator == null) {
            entrySetIterator = SmallSortedMap.getReverseOverflow(source).entrySet().iterator();
        }
        return entrySetIterator;
    }
}
