/*
 * Compares signing certificates by content: the hash taken in the constructor is cached and
 * reported through the binder interface, and the subclass supplies the bytes.
 */
package com.drasavo.endcycle;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Signing certificate known by its bytes; two certificates are equal when their bytes are.
 */
public abstract class ByteBacked extends CertDataBinder {
	public final int hash;

	/** The hash is that of the given bytes (a prefix of the certificate). */
	public ByteBacked(byte[] bytes) {
		this.hash = Arrays.hashCode(bytes);
	}

	/**
	 * ISO-8859-1 turns each char from 0 to 255 into exactly one byte of the same value.
	 */
	public static byte[] toBytes(String text) {
		return text.getBytes(StandardCharsets.ISO_8859_1);
	}

	public abstract byte[] getBytes();

	@Override
	public int hashCode() {
		return hash;
	}

	@Override
	public boolean equals(Object o) {
		// The cached hashes are compared first, so most unequal certificates are rejected without
		// comparing their bytes.
		return o instanceof ByteBacked && ((ByteBacked) o).hash == hash && Arrays.equals(((ByteBacked) o).getBytes(), getBytes());
	}

	@Override
	public IObjectWrapper getWrappedBytes() {
		return ObjectWrapper.wrap(getBytes());
	}

	@Override
	public int getHash() {
		return hash;
	}
}
