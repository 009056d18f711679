/*
 * Wraps a fixed value in the Supplier shape, for code that asks for a Supplier but already has the
 * value.
 */
package com.drasavo.utils.java;

/**
 * Supplier that always hands out the one value it was made with (null included).
 */
public class ObjectSupplier<T> implements Supplier<T> {
	public final T value;

	public ObjectSupplier(T value) {
		this.value = value;
	}

	@Override
	public T get() {
		return value;
	}
}
