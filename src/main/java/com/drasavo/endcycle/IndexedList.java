/*
 * A random-access List contract that adds slicing from an index, a check for fullness and trimming
 * storage to size.
 */
package com.drasavo.endcycle;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList<E> extends List<E>, RandomAccess {

	public IndexedList<E> sliceFrom(int fromIndex);
	
	public boolean isFull();
	
	public void trimToSize();
}
