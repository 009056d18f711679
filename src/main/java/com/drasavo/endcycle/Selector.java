package com.drasavo.endcycle;

/**
 * Paints objects of type T and chooses between two values; the object, double and int select
 * overloads all pass this selector to SelectorDefaults.
 */
public interface Selector<T>
{
	void paint(T object, LabelBuilder drawParams);

	default <K> K select(K first, K second) {
		return SelectorDefaults.select(this, first, second);
	}

	default double select(double first, double second) {
		return SelectorDefaults.select(this, first, second);
	}

	default int select(int first, int second) {
		return SelectorDefaults.select(this, first, second);
	}
}
