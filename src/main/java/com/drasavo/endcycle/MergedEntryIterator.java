/*
 * Walks a SmallSortedMap's entry list by index, then its overflow map's entry set, creating the
 * overflow iterator only on first need. The index keeps counting past the list size, and remove
 * uses it to tell which source gave the last entry.
 */
package com.drasavo.endcycle;

import java.util.Iterator;

/**
 * Iterates over the array entries of a {@link SmallSortedMap} first, then over its overflow entries.
 */
public final class MergedEntryIterator implements Iterator {
    public int index = -1;
    public boolean canRemove;
    public final SmallSortedMap owner;

    public MergedEntryIterator(SmallSortedMap owner) {
        this.owner = owner;
    }


    public Iterator mapIterator;

    public final Iterator getMapIterator() {
        if (mapIterator == null) {
            mapIterator = SmallSortedMap.getOverflowMap(owner).entrySet().iterator();
        }
        return mapIterator;
    }

    @Override
    public final boolean hasNext() {
        return (index + 1) < SmallSortedMap.getEntryList(owner).size() ||
                (!SmallSortedMap.getOverflowMap(owner).isEmpty() && getMapIterator().hasNext());
    }

    @Override
    public final Object next() {
        canRemove = true;
        if (++index < SmallSortedMap.getEntryList(owner).size()) {
            return SmallSortedMap.getEntryList(owner).get(index);
        }
        return getMapIterator().next();
    }

    @Override
    public final void remove() {
        // canRemove permits exactly one remove per call to next.
        if (!canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        canRemove = false;
        SmallSortedMap.ensureMutable(owner);

        if (index < SmallSortedMap.getEntryList(owner).size()) {
            // Removing from the list shifts later entries down, so the index steps back: removing
            // at index 1 leaves index 0, and the next call returns what was at 2.
            SmallSortedMap.removeAt(owner, index--);
        } else {
            getMapIterator().remove();
        }
    }
}
