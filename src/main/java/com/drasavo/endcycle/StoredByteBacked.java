/*
 * Keeps the given array and returns that same array from loadBytes, so later writes to it show
 * through.
 */
package com.drasavo.endcycle;

/**
 * Certificate whose bytes are given when it is made.
 */
public final class StoredByteBacked extends CachedByteArray {
	public final byte[] bytes;

	public StoredByteBacked(byte[] bytes) {
		super(bytes);
		this.bytes = bytes;
	}

	@Override
	public byte[] loadBytes() {
		return bytes;
	}
}
