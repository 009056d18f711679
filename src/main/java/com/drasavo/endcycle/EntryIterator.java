package com.drasavo.endcycle;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterates over map entries and wraps each entry whose value is a {@link LazyValue2} in a {@link LazyFieldEntry}.
 */
public final class EntryIterator<K> implements Iterator {
    public Iterator<Map.Entry<K, Object>> entries;


    public EntryIterator( Iterator<Map.Entry<K, Object>> iterator ) {
        this.entries = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.entries.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry = this.entries.next();
        return entry.getValue() instanceof LazyValue2 ?
            new LazyFieldEntry<>( entry )
                                 : entry;
    }

    @Override
    public final void remove() {
        // Removal goes to the wrapped iterator, so it changes the underlying map in the same way.
        this.entries.remove();
    }
}
