/*
 * A view over part of a shared byte array. The constructor checks the range once, byteAt checks
 * each index against the view's own length, and internalByteAt skips that check.
 */
package com.drasavo.endcycle;

/**
 * A {@link ByteArrayString} over the range [offset, offset + length) of a shared array.
 */
public final class SubByteString extends ByteArrayString {
	public final int offset;
	public final int length;

	public SubByteString(byte[] bytes, int offset, int length) {
		super(bytes);
		ByteBlob.checkRange(offset, offset + length, bytes.length);
		this.offset = offset;
		this.length = length;
	}

	@Override
	public byte byteAt(int index) {
		ByteBlob.checkRange(index, index + 1, length);
		// Index 0 maps to bytes[offset]; with offset 4, byteAt(2) reads bytes[6].
		return bytes[offset + index];
	}

	@Override
	public byte internalByteAt(int index) {
		return bytes[offset + index];
	}

	@Override
	public int size() {
		return length;
	}

	@Override
	public int getOffset() {
		return offset;
	}
}
