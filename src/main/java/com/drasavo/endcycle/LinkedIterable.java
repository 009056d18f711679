/*
 * Entry-set view over a SmallSortedMap that replaces the parent's iterator with an EntryIterator2
 * over the same source map.
 */
package com.drasavo.endcycle;

import java.util.Iterator;

public final class LinkedIterable extends EntrySetView {

	public final SmallSortedMap source;
	
	public LinkedIterable(final SmallSortedMap source){
		super(source, null);
		this.source = source;
	}
	
	@Override
    public final Iterator iterator() {
        return new EntryIterator2(source);
    }

	public LinkedIterable(final SmallSortedMap source, AccessMarker marker){
		this(source);
	}
}
