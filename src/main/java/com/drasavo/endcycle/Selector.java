package com.drasavo.endcycle;

/**
 * The select overloads pick between two values of the same type.
 */
public interface Selector<T>
{
	void paint(T object, DrawParams drawParams);

	<K> K select(K arg1, K arg2);
	double select(double arg1, double arg2);
	int select(int rangeSelected, int range);
}
