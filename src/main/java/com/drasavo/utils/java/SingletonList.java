/*
 * AbstractList builds iteration and the rest from get and size; add and remove are not overridden,
 * so they throw UnsupportedOperationException.
 */
package com.drasavo.utils.java;

import java.util.AbstractList;

/**
 * List of exactly one element that can be replaced with set(0, x), so one instance can be reused
 * where a list of a single item is needed.
 */
public class SingletonList<T> extends AbstractList<T> {
	public T element;

	public SingletonList(T element) {
		this.element = element;
	}

	@Override
	public T get(int index) {
		if (index != 0) throw new IndexOutOfBoundsException("Index: " + index + ", Size: 1");
		return element;
	}

	@Override
	public T set(int index, T element) {
		// get checks the index first, so set(1, x) throws before the element is replaced.
		T old = get(index);
		this.element = element;
		return old;
	}

	@Override
	public int size() {
		return 1;
	}
}
