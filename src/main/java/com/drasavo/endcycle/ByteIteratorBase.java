/*
 * Adapts the primitive nextByte() to Iterator's boxed next() and makes every byte iterator
 * read-only by rejecting remove().
 */
package com.drasavo.endcycle;

/**
 * Base of the byte iterators: next() boxes nextByte(), and removal is not supported.
 */
public abstract class ByteIteratorBase implements ByteIterator {
	@Override
	public final Byte next() {
		return nextByte();
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}
}
