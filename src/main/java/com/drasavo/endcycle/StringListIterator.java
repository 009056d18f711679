/*
 * Read-only ListIterator over a StringListView. It obtains the view's delegate list iterator
 * positioned at startIndex and forwards every navigation call to it. add, remove and set always
 * throw UnsupportedOperationException.
 */
package com.drasavo.endcycle;

import java.util.ListIterator;

//
// An iterator over strings
//
public final class StringListIterator implements ListIterator {
    
    // The view this iterator operates on
    public final StringListView list;
    
    // The index that this iterator started from
    public final int startIndex;
    
    // The iterator used to iterate over the text
    public ListIterator<String> iterator;
    
    // ----------------------------------------------------------------------------------------------------------------------------
    
    public StringListIterator (final StringListView list, final int startIndex) {
        this.list = list;
        this.startIndex = startIndex;
        // Positioned at startIndex, so the first next returns the element at that index and
        // previous returns the one before it.
        this.iterator = StringListView.getDelegate(this.list).listIterator(this.startIndex);
    }
    
    // ----------------------------------------------------------------------------------------------------------------------------
    
    public final void add (final Object o) {
        // Every attempt to modify throws, so the delegate list is never changed through this
        // iterator.
        throw new UnsupportedOperationException();
    }
    
    public final boolean hasNext () {
        return iterator.hasNext();
    }
    
    public final boolean hasPrevious () {
        return iterator.hasPrevious();
    }
    
    public final Object next () {
        // Because the class implements the raw ListIterator type, elements come back typed as
        // Object even after the cast.
        return (String) iterator.next();
    }
    
    public final int nextIndex () {
        return iterator.nextIndex();
    }
    
    public final Object previous () {
        return (String) iterator.previous();
    }
    
    public final int previousIndex () {
        return iterator.previousIndex();
    }
    
    public final void remove () {
        throw new UnsupportedOperationException();
    }
    
    public final void set (final Object o) {
        throw new UnsupportedOperationException();
    }
}
