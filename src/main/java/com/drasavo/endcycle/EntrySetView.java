/*
 * Presents a SmallSortedMap as a Set of Map.Entry objects whose changes write through to the map.
 * Whether an entry is a member is decided by looking up its key. Iteration is delegated to
 * MergedEntryIterator, and size and clear pass straight to the map.
 */
package com.drasavo.endcycle;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Entry-set view of the map. Entries match when the map holds an equal value for the key, and null
 * matches null.
 */
public class EntrySetView extends AbstractSet {

	public boolean add(Object o) {
		Map.Entry entry = (Map.Entry) o;
		// Inserts only when the map lacks an equal mapping; a key present with a different value
		// is overwritten through putEntry and true is returned. The key must be Comparable or the
		// cast throws.
		if (!contains(entry)) {
			map.putEntry((Comparable) entry.getKey(), entry.getValue());
			return true;
		} else {
			return false;
		}
	}

	public void clear() {
		map.clear();
	}

	public boolean contains(Object o) {
		Map.Entry entry = (Map.Entry) o;
		Object key = entry.getKey();
		Object current = map.get(key);
		Object value = entry.getValue();
		return current == value || current != null && current.equals(value);
	}

	public Iterator iterator() {
		return new MergedEntryIterator(map);
	}

	public boolean remove(Object o) {
		Map.Entry entry = (Map.Entry) o;
		// Removes the key only when it maps to an equal value; a different value leaves the map
		// unchanged and returns false.
		if (contains(entry)) {
			map.remove(entry.getKey());
			return true;
		} else {
			return false;
		}
	}

	public int size() {
		return map.size();
	}

	public EntrySetView(SmallSortedMap map) {
		this.map = map;
	}

	/**
	 * The AccessMarker argument is ignored.
	 */
	public EntrySetView(SmallSortedMap map, AccessMarker tag) {
		this(map);
	}

	public final SmallSortedMap map;
}
