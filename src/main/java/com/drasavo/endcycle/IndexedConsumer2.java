/*
 * Callback taking each value together with its integer index.
 */
package com.drasavo.endcycle;

public interface IndexedConsumer2<T>
{
	void accept(int index, T value);
}
