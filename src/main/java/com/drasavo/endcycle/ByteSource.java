/*
 * Keeps the given array itself rather than a copy, so later changes to it are seen by every
 * reader.
 */
package com.drasavo.endcycle;

/**
 * The bytes of a class file being read.
 */
public class ByteSource {
    public final byte[] data;

    public ByteSource(byte[] data) {
        this.data = data;
    }
}
