/*
 * Adds one helper, unsupported(), which always throws UnsupportedOperationException, for the paths
 * that would read the value as an object.
 */
package com.drasavo.endcycle;

/**
 * A message-typed field value held apart from its field set, used only for MessageSet entries: a
 * {@link LazyValue} read through getList (its encoded form) or replaced through replaceValue;
 * reading it as an object is not supported in this runtime.
 */
public class LazyValue2 extends LazyValue {
	public static void unsupported() {
		throw new UnsupportedOperationException("Lazy field values are only read through their bytes.");
	}
}
