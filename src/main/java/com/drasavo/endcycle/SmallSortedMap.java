/*
 * Sorted map that keeps up to capacity entries in a sorted ArrayList searched by binarySearch, and
 * any larger keys in a TreeMap overflow. putEntry and removeEntry keep every list key smaller than
 * every overflow key. They do this by pushing the last list entry into the overflow, or by pulling
 * the smallest overflow entry back. Empty collections are placeholders until the first write
 * replaces them. makeImmutable freezes the overflow maps and sets a flag that every mutator
 * checks.
 */
package com.drasavo.endcycle;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap {
	
	/**
	 * Factory that returns an ArraySmallMap keyed by ProtoFieldDescriptor types.
	 */
	public static <FieldDescriptorType extends ProtoFieldDescriptor<FieldDescriptorType>>
	SmallSortedMap<FieldDescriptorType, Object> create(int arraySize) {
		return new ArraySmallMap<>(arraySize);
	}
	
	public final int capacity;
	
	public List<ComparableEntry> entryList;
	
	public Map<K, V> overflowMap;
	
	/**
	 * Descending view of the overflow TreeMap once one exists, so it follows every change to
	 * overflowMap.
	 */
	public Map<K, V> reverseOverflow;
	
	public boolean immutable;
	
	public volatile EntrySetView entrySetView;
	
	public volatile LinkedIterable reverseEntries;
	
	public final boolean isImmutable() {
		return immutable;
	}
	
	/**
	 * Calls after the first do nothing; the entry list is not wrapped, and writes to it are
	 * blocked only by checkNotImmutable.
	 */
	public void makeImmutable() {
		if(!immutable) {
			Map<K, V> frozen;
			if(overflowMap.isEmpty()) {
				frozen = Collections.emptyMap();
			} else {
				frozen = Collections.unmodifiableMap(overflowMap);
			}
			overflowMap = frozen;
			if(reverseOverflow.isEmpty()) {
				frozen = Collections.emptyMap();
			} else {
				frozen = Collections.unmodifiableMap(reverseOverflow);
			}
			this.reverseOverflow = frozen;
			this.immutable = true;
		}
	}
	
	public SmallSortedMap(int arraySize) {
		this.capacity = arraySize;
		this.entryList = Collections.emptyList();
		this.overflowMap = Collections.emptyMap();
		this.reverseOverflow = Collections.emptyMap();
	}
	
	public void clear() {
		this.checkNotImmutable();
		if(!entryList.isEmpty()) {
			this.entryList.clear();
		}
		
		if(!this.overflowMap.isEmpty()) {
			this.overflowMap.clear();
		}
		
	}
	
	public boolean containsKey(Object key) {
		Comparable comparable = (Comparable)key;
		// Searches the sorted list first and falls back to the overflow map; a key that is not
		// Comparable throws ClassCastException at the cast above.
		return this.binarySearch((K) key) >= 0 || overflowMap.containsKey(comparable);
	}
	
	public final Iterable<Map.Entry<K, V>> iterableEntries() {
		// Covers only the overflow entries, not the sorted list.
		return (Iterable<Map.Entry<K, V>>)(this.overflowMap.isEmpty() ? EmptyIterables.emptyIterable() : overflowMap.entrySet());
	}
	
	public final Set<Map.Entry<K, V>> lazyEntrySet() {
		if(this.reverseEntries == null) {
			this.reverseEntries = new LinkedIterable(this, null);
		}
		
		return this.reverseEntries;
	}
	
	public Set<Map.Entry<K, V>> entrySet() {
		if(this.entrySetView == null) {
			this.entrySetView = new EntrySetView(this, null);
		}
		
		return this.entrySetView;
	}
	
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		} else if(!(obj instanceof SmallSortedMap)) {
			return super.equals(obj);
		} else {
			SmallSortedMap other = (SmallSortedMap)obj;
			int size = this.size();
			if(size != other.size()) {
				return false;
			} else {
				// When the sizes match but the list sizes differ, the entry sets are compared
				// instead. Otherwise list entries are compared in order, and the overflow maps are
				// compared only when they hold anything.
				int arraySize = this.getArraySize();
				if(arraySize != other.getArraySize()) {
					return this.entrySet().equals(other.entrySet());
				} else {
					for(int i = 0; i < arraySize; ++i) {
						if(!this.getEntry(i).equals(other.getEntry(i))) {
							return false;
						}
					}
					
					if(arraySize != size) {
						return this.overflowMap.equals(other.overflowMap);
					} else {
						return true;
					}
				}
			}
		}
	}
	
	public final void checkNotImmutable() {
		if(this.immutable) {
			throw new UnsupportedOperationException();
		}
	}
	
	public final SortedMap<K, V> getSortedOverflow() {
		this.checkNotImmutable();
		// Replaces a placeholder empty map with a TreeMap and its descending view; an existing
		// TreeMap, empty or not, is reused.
		if(this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
			this.overflowMap = new TreeMap();
			this.reverseOverflow = ((TreeMap) this.overflowMap).descendingMap();
		}
		
		return (SortedMap) this.overflowMap;
	}
	
	public V get(Object key) {
		Comparable<K> comparable = (Comparable<K>) key;
		int binarySearch = this.binarySearch((K) comparable);
		return binarySearch >= 0 ? (V) this.entryList.get(binarySearch).getValue() : this.overflowMap.get(comparable);
	}
	
	public int hashCode() {
		int arraySize = this.getArraySize();
		
		// The hash is the sum of the list entry hashes plus the overflow map's hash when the
		// overflow has entries.
		int hash = 0;
		for(int i = 0; i < arraySize; ++i) {
			hash += ((ComparableEntry)this.entryList.get(i)).hashCode();
		}
		
		if(this.overflowMap.size() > 0) {
			hash += this.overflowMap.hashCode();
		}
		
		return hash;
	}
	
	public Object put(Object key, Object value) {
		return this.putEntry((K) key, (V) value);
	}
	
	public V remove(Object key) {
		this.checkNotImmutable();
		Comparable<K> comparable = (Comparable<K>) key;
		int binarySearch = this.binarySearch((K) comparable);
		boolean empty;
		if(binarySearch >= 0) {
			empty = true;
		} else {
			empty = false;
		}
		
		Object result;
		if(empty) {
			result = this.removeEntry(binarySearch);
		} else {
			// A key not found in the list is looked up in the overflow only when the overflow has
			// entries; otherwise the result is null.
			if(this.overflowMap.isEmpty()) {
				empty = true;
			} else {
				empty = false;
			}
			
			if(empty) {
				result = null;
			} else {
				result = this.overflowMap.remove(comparable);
			}
		}
		
		return (V)result;
	}
	
	public int size() {
		return this.entryList.size() + this.overflowMap.size();
	}
	
	public final Map.Entry<K, V> getEntry(int index) {
		ComparableEntry entry = (ComparableEntry)this.entryList.get(index);
		return entry;
	}
	
	public final int getArraySize() {
		return this.entryList.size();
	}
	
	public final V putEntry(K key, V value) {
		this.checkNotImmutable();
		int binarySearch = this.binarySearch(key);
		Object result;
		// An existing key keeps its slot and gets the new value through setValue, whose result is
		// returned; a new key placed in the list returns null.
		if(binarySearch >= 0) {
			result = ((ComparableEntry)this.entryList.get(binarySearch)).setValue(value);
		} else {
			this.checkNotImmutable();
			// The first insert swaps the empty placeholder for an ArrayList sized to capacity.
			if(this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
				this.entryList = new ArrayList(this.capacity);
			}
			
			// Turns binarySearch's negative result back into an index, so -3 gives slot 2.
			int insertAt = -(binarySearch + 1);
			// Keys past the last list slot go straight to the overflow; for example, with capacity
			// 3, the list [2, 5, 9] and key 12, insertAt is 3.
			if(insertAt >= this.capacity) {
				result = this.getSortedOverflow().put(key, value);
			} else {
				boolean full;
				if(this.entryList.size() == this.capacity) {
					full = true;
				} else {
					full = false;
				}
				
				// Inserting into a full list evicts its largest entry: with capacity 3, adding 6
				// to [2, 5, 9] leaves [2, 5, 6] and moves 9 to the overflow.
				if(full) {
					ComparableEntry last = (ComparableEntry)this.entryList.remove(this.capacity - 1);
					this.getSortedOverflow().put((K) last.getKey(), (V) last.getValue());
				}
				
				this.entryList.add(insertAt, new ComparableEntry(this, key, value));
				result = null;
			}
		}
		
		return (V)result;
	}
	
	public final V removeEntry(int index) {
		this.checkNotImmutable();
		Object removed = ((ComparableEntry)this.entryList.remove(index)).getValue();
		boolean overFlowEmpty;
		if(!this.overflowMap.isEmpty()) {
			overFlowEmpty = true;
		} else {
			overFlowEmpty = false;
		}
		
		// Appending at the end keeps the list sorted, because every overflow key is larger than
		// every list key.
		if(overFlowEmpty) {
			// Move the smallest overflow entry back into the array
			Iterator<Map.Entry<K, V>> iterator = this.getSortedOverflow().entrySet().iterator();
			this.entryList.add(new ComparableEntry(this, iterator.next()));
			iterator.remove();
		}
		
		return (V)removed;
	}
	
	public final int binarySearch(K key) {
		int low = 0;
		int high = this.entryList.size() - 1;
		int cmp;
		boolean greater;
		boolean equal;
		// The last key is checked first, so appending a larger key costs one comparison: for [2,
		// 5, 9] and 12 it returns -(2 + 2) = -4, the code for slot 3.
		if(high >= 0) {
			cmp = key.compareTo((K) this.entryList.get(high).getKey());
			if(cmp > 0) {
				greater = true;
			} else {
				greater = false;
			}
			
			if(greater) {
				return -(high + 2);
			}
			
			if(cmp == 0) {
				equal = true;
			} else {
				equal = false;
			}
			
			if(equal) {
				return high;
			}
		}
		
		while(low <= high) {
			int mid = (low + high) / 2;
			cmp = key.compareTo((K) this.entryList.get(mid).getKey());
			if(cmp < 0) {
				high = mid - 1;
			} else if(cmp > 0) {
				low = mid + 1;
			} else {
				return mid;
			}
		}
		
		// When the key is not found, the insertion slot is encoded as -(low + 1); for 6 in [2, 5,
		// 9] the loop ends with low 2 and returns -3.
		return -(low + 1);
	}
	
	/**
	 * These static accessors give other classes the internal list, the overflow maps, the
	 * immutability check and removal by index.
	 */
	public static List getEntryList(SmallSortedMap map) {
		return map.entryList;
	}
	
	public static Map getOverflowMap(SmallSortedMap map) {
		return map.overflowMap;
	}
	
	public static Map getReverseOverflow(SmallSortedMap map) {
		return map.reverseOverflow;
	}
	
	public static void ensureMutable(SmallSortedMap map) {
		map.checkNotImmutable();
	}
	
	public static Object removeAt(SmallSortedMap map, int index) {
		return map.removeEntry(index);
	}
	
	/**
	 * Delegates to the single-argument constructor; the second argument only selects this
	 * overload.
	 */
	public SmallSortedMap(int arraySize, ArraySmallMap ignored) {
		this(arraySize);
	}
}
