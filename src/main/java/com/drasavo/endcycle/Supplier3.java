/*
 * Single-method producer interface that returns a T from each get call.
 */
package com.drasavo.endcycle;

public interface Supplier3<T> {
	T get();
}
