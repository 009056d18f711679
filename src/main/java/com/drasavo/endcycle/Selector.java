package com.drasavo.endcycle;

/**
 * The select overloads pick between two values of the same type.
 */
public interface Selector<T>
{
	void paint(T object, LabelBuilder drawParams);

	default <K> K select(K arg1, K arg2) {
		return SelectorDefaults.select(this, arg1, arg2);
	}

	default double select(double arg1, double arg2) {
		return SelectorDefaults.select(this, arg1, arg2);
	}

	default int select(int rangeSelected, int range) {
		return SelectorDefaults.select(this, rangeSelected, range);
	}
}
