/*
 * Keeps two structures in step: uniques holds each distinct item in the order it was first added,
 * and amounts maps each item to its copy count, so an item is in one exactly when it is in the
 * other. add and remove change a count, and when it moves between 0 and 1 they also insert the
 * item into uniques or drop it. The bulk add and the copy constructor both go through the single
 * add, so they obey the same limit.
 */
package com.drasavo.endcycle.engine.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list that holds each distinct item once, in order, with a count of its copies; no item
 * holds more than the given number of duplicates. Null counts as an item.
 */
public class CollectiveList<T> {
	public final int duplicates;
	public final List<T> uniques = new ArrayList<>();
	/**
	 * Every stored count is at least 1; an item whose count would drop to 0 is removed instead.
	 */
	public final Map<T, Integer> amounts = new HashMap<>();

	/**
	 * @param duplicates the most copies one item may have
	 */
	public CollectiveList(int duplicates) {
		this.duplicates = duplicates;
	}

	/**
	 * A copy with the same limit, items and counts.
	 */
	public CollectiveList(CollectiveList<T> other) {
		this(other.duplicates);
		addAll(other);
	}

	public int getDuplicates() {
		return duplicates;
	}

	/**
	 * The distinct items in order. This is the list itself: reordering it reorders this list.
	 */
	public List<T> getUniques() {
		// Adding to or removing from the returned list directly leaves amounts out of step.
		return uniques;
	}

	/**
	 * Copies held of item, 0 if none.
	 */
	public int amountOf(T item) {
		Integer amount = amounts.get(item);
		return amount == null ? 0 : amount;
	}

	public boolean contains(T item) {
		return amounts.containsKey(item);
	}

	public int indexOf(T item) {
		return uniques.indexOf(item);
	}

	/**
	 * Adds one copy; false when item already has the most copies allowed.
	 */
	public boolean add(T item) {
		int amount = amountOf(item);
		// With a limit of 0, every add is refused.
		if (amount >= duplicates) return false;
		// Only the first copy enters uniques, so the order is that of first addition.
		if (amount == 0) uniques.add(item);
		amounts.put(item, amount + 1);
		return true;
	}

	/**
	 * Adds amount copies, as many as the limit allows.
	 */
	public void add(T item, int amount) {
		// Stops at the first refused add: with a limit of 3 and one copy held, asking for 5 adds
		// 2.
		for (int i = 0; i < amount && add(item); i++) {
		}
	}

	/**
	 * Inserts a new item with one copy at index; an item already held gets one more copy
	 * instead.
	 */
	public void add(int index, T item) {
		// A held item keeps its place, and the index is ignored.
		if (contains(item)) {
			add(item);
		} else {
			uniques.add(index, item);
			amounts.put(item, 1);
		}
	}

	/**
	 * Adds every item of other with its count.
	 */
	public void addAll(CollectiveList<T> other) {
		for (T item : other.uniques) {
			add(item, other.amountOf(item));
		}
	}

	/**
	 * Removes one copy; an item whose last copy goes leaves the list. False when item is not
	 * held.
	 */
	public boolean remove(T item) {
		int amount = amountOf(item);
		if (amount == 0) return false;
		if (amount == 1) {
			amounts.remove(item);
			// The item has type T, so remove(Object) is the overload chosen, and an Integer item
			// is removed by value, not by index.
			uniques.remove(item);
		} else {
			amounts.put(item, amount - 1);
		}
		return true;
	}

	/**
	 * Removes one copy of the item at index and returns that item.
	 */
	public T remove(int index) {
		T item = uniques.get(index);
		remove(item);
		return item;
	}

	/**
	 * Swaps the places of two held items.
	 */
	public void swap(T a, T b) {
		// Both items must be held; an item that is not held has index -1, and Collections.swap
		// then throws.
		Collections.swap(uniques, uniques.indexOf(a), uniques.indexOf(b));
	}

	public void clear() {
		uniques.clear();
		amounts.clear();
	}
}
