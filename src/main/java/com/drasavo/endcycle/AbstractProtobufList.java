/*
 * Keeps one flag shared by all subclasses: trimToSize clears it for good, checkMutable then throws
 * UnsupportedOperationException, and isFull returns the flag itself.
 */
package com.drasavo.endcycle;

import java.util.AbstractList;

/**
 * Base of the repeated-field lists: mutable until trimToSize freezes them, after which every change
 * fails. isFull tells whether the list still takes changes.
 */
public abstract class AbstractProtobufList<E> extends AbstractList<E> implements IndexedList<E> {
	public boolean isMutable = true;

	public final void checkMutable() {
		if (!isMutable) {
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public final boolean isFull() {
		return isMutable;
	}

	@Override
	public final void trimToSize() {
		isMutable = false;
	}
}
