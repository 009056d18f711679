/*
 * Base of immutable byte strings: subclasses supply the storage, byte access and the hashing of
 * ranges. This class caches the hash, iterates over the bytes, decodes them as UTF-8 and checks
 * index ranges for the subclasses.
 */
package com.drasavo.endcycle;

import java.nio.charset.Charset;

/**
 * An immutable string of bytes. The hash is computed once from the bytes and cached; 0 stands for
 * "not computed yet".
 */
public abstract class ByteBlob implements Iterable<Byte> {
	public static final ByteBlob EMPTY = new ByteArrayString(ProtoUtils.EMPTY_BYTE_ARRAY);

	/**
	 * Filled in by hashCode; because 0 means not yet computed, a real hash of 0 is stored as 1.
	 */
	public int hash = 0;

	public abstract byte byteAt(int index);

	public abstract byte internalByteAt(int index);

	public abstract int size();

	public abstract ByteBlob substring(int beginIndex, int endIndex);

	public abstract boolean isValidUtf8();

	public abstract void writeTo(ByteSink sink) throws ProtoStream.ParseError;

	public abstract String decodeString(Charset charset);

	public abstract int partialHash(int h, int offset, int length);

	@Override
	public abstract boolean equals(Object other);

	/** The UTF-8 bytes of text. */
	public static ByteBlob copyFrom(String text) {
		return new ByteArrayString(text.getBytes(ProtoUtils.UTF8));
	}

	@Override
	public ByteIterator iterator() {
		return new ByteStringIterator(new ByteListAdapter(this));
	}

	public final String toText() {
		// An empty blob returns the empty string without decoding.
		return size() == 0 ? "" : decodeString(ProtoUtils.UTF8);
	}

	@Override
	public final int hashCode() {
		int h = hash;
		if (h == 0) {
			int size = size();
			// The size is the starting value of the running hash over all bytes. A computed 0
			// becomes 1, so the cache is not recomputed on every call.
			h = partialHash(size, 0, size);
			if (h == 0) {
				h = 1;
			}
			hash = h;
		}
		return h;
	}

	public final int peekCachedHashCode() {
		return hash;
	}

	public static int toUnsigned(byte b) {
		// Masking gives the byte's unsigned value; for example, -1 becomes 255.
		return b & 0xFF;
	}

	/**
	 * Checks that [startIndex, endIndex) lies within [0, size) and returns its length.
	 */
	public static int checkRange(int startIndex, int endIndex, int size) {
		int length = endIndex - startIndex;
		// The OR is negative exactly when one of its terms is. For start 2, end 5 and size 4, only
		// size - endIndex is negative, so the last exception reports end 5 >= 4.
		if ((startIndex | endIndex | length | (size - endIndex)) < 0) {
			if (startIndex < 0) {
				throw new IndexOutOfBoundsException("Beginning index: " + startIndex + " < 0");
			}
			if (endIndex < startIndex) {
				throw new IndexOutOfBoundsException("Beginning index larger than ending index: " + startIndex + ", " + endIndex);
			}
			throw new IndexOutOfBoundsException("End index: " + endIndex + " >= " + size);
		}
		return length;
	}
}
