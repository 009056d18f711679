/*
 * Orders ByteBlob values lexicographically, treating each byte as unsigned, for use in sorted
 * collections.
 */
package com.drasavo.endcycle;

import java.util.Comparator;

public final class ByteIteratorComparator implements Comparator {
	// Compares the unsigned bytes in order, then the lengths
	@Override
	public final int compare(Object o1, Object o2) {
		ByteBlob first = (ByteBlob) o1;
		ByteBlob second = (ByteBlob) o2;
		ByteIterator iterator1 = (ByteIterator) first.iterator();
		ByteIterator iterator2 = (ByteIterator) second.iterator();
		while (iterator1.hasNext() && iterator2.hasNext()) {
			// Without the unsigned conversion, the byte 0xFF would sort before 0x01.
			int compare = Integer.compare(ByteBlob.toUnsigned(iterator1.nextByte()), ByteBlob.toUnsigned(iterator2.nextByte()));
			if (compare != 0) {
				return compare;
			}
		}

		// This is reached only when one blob is a prefix of the other. For example, {1,2} against
		// {1,2,3} returns negative, and equal blobs return 0.
		return Integer.compare(first.size(), second.size());
	}
}
