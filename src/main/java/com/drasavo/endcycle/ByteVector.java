/*
 * Writes values big-endian into an array that grows on demand; length counts the bytes written,
 * and data may be longer.
 */
package com.drasavo.endcycle;

/**
 * Growable byte array that values are appended to in class-file (big-endian) order.
 */
public class ByteVector {
    public byte[] data = new byte[64];
    public int length;

    /**
     * Makes room for size more bytes and at least doubles the array: with 60 of 64 bytes used,
     * needing 8 gives 128 and needing 200 gives 260.
     */
    public void enlarge(int size) {
        if (length + size > data.length) {
            byte[] bigger = new byte[Math.max(2 * data.length, length + size)];
            System.arraycopy(data, 0, bigger, 0, length);
            data = bigger;
        }
    }

    public ByteVector putShort(int value) {
        enlarge(2);
        data[length++] = (byte) (value >>> 8);
        data[length++] = (byte) value;
        return this;
    }

    public ByteVector putInt(int value) {
        enlarge(4);
        data[length++] = (byte) (value >>> 24);
        data[length++] = (byte) (value >>> 16);
        data[length++] = (byte) (value >>> 8);
        data[length++] = (byte) value;
        return this;
    }

    public ByteVector putByteArray(byte[] bytes, int offset, int count) {
        enlarge(count);
        // With null bytes, count bytes are skipped without being written but are still counted in
        // length.
        if (bytes != null)
            System.arraycopy(bytes, offset, data, length, count);
        length += count;
        return this;
    }
}
